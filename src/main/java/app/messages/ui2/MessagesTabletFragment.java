/*
 * Shows a tablet screen with a message list and the detail text of the clicked message. A
 * MessageListCqManager, started in onResume and stopped in onPause, pushes cursors into
 * onMessageDataChanged, which rebuilds the list and adapter and reselects the last clicked message
 * by id. Clicking an unread message shows its detail, lowers the shared badge count and sends a
 * markAsRead request. This fragment is the callback for that request and selects the message when
 * it succeeds. onStart and onStop acquire and release the facade, and onStop also cancels any
 * markAsRead id still held.
 */
package app.messages.ui2;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.ui.ContinuousQueryView;

import me.leolin.shortcutbadger.ShortcutBadger;
import app.messages.list.cq.MessageListCqManager;
import app.messages.list.listener.MessageListListener;
import app.messages.model.Message;
import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;
import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;

public class MessagesTabletFragment extends Fragment implements View.OnClickListener, MessageListListener,Request.Callback{

    public TextView descriptionView;
    public ListView messagesList;
    public MessageListAdapter messagesAdapter;
    /**
     * Replaced rather than cleared by showEmpty and onMessageDataChanged. The adapter must hold
     * this same list, because clicks index both by position.
     */
    public ArrayList<Message> messages = new ArrayList<>();
    public MessageListCqManager presenter;
    public boolean networkAvailable = false;
    public RelativeLayout progressLayout;
    public RelativeLayout noMessagesLayout;
    public ContinuousQueryView continuousQueryView; //for footer container
    public View footerView;

    /**
     * -1 until markAsRead sends a request; onStop cancels any id held here.
     */
    public int markAsReadRequestId = -1;
    /**
     * Id of the last clicked message, which requestDidSucceed uses to find its row again; -1
     * before any click.
     */
    public int selectedMessageId = -1;
    /**
     * The same id, which onMessageDataChanged uses to reselect that message and scroll to it after
     * a data update.
     */
    public int scrolledMessageId = -1;

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the detail of the clicked message and, when it is still unread, marks it as read
     * and updates the badge count.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Message message = (Message) messagesAdapter.messages.get(position);

            final String messageDetail = message.messageDetail;
            // A message with no detail text is ignored: nothing is selected or marked read, and
            // the remembered ids stay unchanged.
            if (messageDetail != null) {
                // Each two-character backslash-n sequence in the detail becomes an HTML line break
                // before Html.fromHtml parses it, and LinkMovementMethod makes the links in it
                // clickable.
                final String description = messageDetail.replace("\\n", "<br/>");
                descriptionView.setText(Html.fromHtml(description));
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

                // An unread message is not selected here; requestDidSucceed selects it through
                // selectedMessageId once markAsRead succeeds. Without a network connection, the
                // badge count and the message stay unchanged.
                if (message.read == 0) {

                    networkAvailable = AppConstants.isNetworkAvailable(getActivity());
                    if(networkAvailable){
                        // The shared count drops by one for each unread click and is pushed to the
                        // launcher badge, so 3 becomes 2.
                        AppConstants.defaultIndex--;
                        ShortcutBadger.applyCount(getActivity(),AppConstants.defaultIndex);
                    	markAsRead(message.id);
                    }else{
                        ((MainActivity)getActivity()).showNetworkError(R.string.network_problem_tittle);
                    }
                } else {
                    messagesAdapter.toggleSelection(position);
                }
                // Both ids are recorded on every click that has detail text, read or unread.
                selectedMessageId = messages.get(position).id;
                scrolledMessageId = messages.get(position).id;

            }
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FenreroFacade.init(getActivity());
        // Created once per fragment instance and reused across each resume and pause cycle.
        presenter = new MessageListCqManager();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.messages_layout_tablette_fragment, container, false);

        messagesList = ((ListView) view.findViewById(R.id.messages_list));
        progressLayout = ((RelativeLayout) view.findViewById(R.id.message_detail_progress));
        progressLayout.setVisibility(View.GONE);
        noMessagesLayout = (RelativeLayout) view.findViewById(R.id.no_messages_layout);
        noMessagesLayout.setVisibility(View.GONE);

        // The footer holds the continuous-query status view.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_continiousquery_block, null);
        continuousQueryView = (ContinuousQueryView) footerView.findViewById(R.id.continuousquery);
        int foregroundColor = getResources().getColor(android.R.color.black);
        int backgroundColor = getResources().getColor(android.R.color.white);
        continuousQueryView.setColors(foregroundColor, backgroundColor);
        // The footer is added as not selectable and before setAdapter, which older Android
        // releases require for footers.
        messagesList.addFooterView(footerView, null, false);

        descriptionView = (TextView) view.findViewById(R.id.message_detail_description);
        // The adapter keeps a reference to this same messages list, not a copy.
        messagesAdapter = new MessageListAdapter(getActivity().getApplicationContext(), messages);
        messagesList.setAdapter(messagesAdapter);

        messagesList.setOnItemClickListener(itemClickListener);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        networkAvailable = AppConstants.isNetworkAvailable(getActivity());
        if(!networkAvailable){
            ((MainActivity)getActivity()).showNetworkError(R.string.network_connection_messages_error);
        }

		if (continuousQueryView != null){
			continuousQueryView.setVisibility(View.VISIBLE);
			// The loading text stays until a data callback hides or replaces it.
			continuousQueryView.showMessage(getActivity().getResources().getString(R.string.loading_data), true,0);
		}
        
        // Set before start and cleared again in onPause after stop.
        presenter.listener = this;
        presenter.start();
        
        if(getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).closeDrawerIfPending();
        }
    }
    @Override
    public void showTimeout() {
        continuousQueryView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmpty(){
        continuousQueryView.setVisibility(View.GONE);
        // The fragment and the adapter get the same new empty list, so they keep pointing at one
        // object.
        messages = new ArrayList<>();
        messagesAdapter.messages = messages;
        messagesAdapter.notifyDataSetChanged();
        noMessagesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
//        Ensure we don't leak the activity.
        presenter.stop();
        presenter.listener = null;
        super.onPause();
    }

    @Override
    public void onMessageDataChanged(ContinuousQueryController continuousQuery, Cursor aCursor) {
        // If cursor is empty, display the no data message.

        if (aCursor != null) {
			
    			// Any non-null cursor hides the loading footer first.
    			if(continuousQueryView != null)
    				continuousQueryView.setVisibility(View.GONE);

            // The list is rebuilt from the whole cursor on every callback.
            messages = AppUtils.readMessages(aCursor);
            // An empty cursor shows the no-messages layout and keeps the existing adapter, handing
            // it the new empty list.
            if (aCursor.getCount() == 0){
            	continuousQueryView.setVisibility(View.GONE);
            	noMessagesLayout.setVisibility(View.VISIBLE);
            	messagesAdapter.messages = messages;
            	messagesAdapter.notifyDataSetChanged();
            }else{
            	noMessagesLayout.setVisibility(View.GONE);
            	// The adapter gets the new list so it matches messages, which the click handler
            	// and requestDidSucceed index by position. A new adapter starts with no row selected.
            	messagesAdapter = new MessageListAdapter(getActivity().getApplicationContext(), messages);
 
            	messagesList.setAdapter(messagesAdapter);
            	messagesAdapter.notifyDataSetChanged();
                // Positions can change between updates, so the last clicked message is found again
                // by id and selected in the new adapter.
                if(scrolledMessageId != -1){
                    // The loop does not stop at the first match, so if an id occurred twice, the
                    // later row would end up selected.
                    for (int i=0; i<messages.size(); i++){
                        if(messages.get(i).id== scrolledMessageId){
                            messagesAdapter.toggleSelection(i);
                            messagesList.smoothScrollToPosition(i);
                        }
                    }
                }

            }
        } else {
			// A null cursor shows the footer again, and the no-data text is posted to run on the
			// UI thread.
			if(continuousQueryView != null)
				continuousQueryView.setVisibility(View.VISIBLE);	
			getActivity().runOnUiThread(new MessagesEmptyRunnable(this));
        }
  
    }

    @Override
    public void onDestroy() {
        // The facade is released only when the activity itself is finishing, not on a
        // configuration change.
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // acquire here is balanced by the release in onStop.
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        // A markAsRead id that is still held is cancelled through the client channel before the
        // facade is released.
        if(markAsReadRequestId != -1)
            FenreroFacade.getClientChannel().cancelRequest(markAsReadRequestId);
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public void requestDidSucceed(Request aRequest) {
        progressLayout.setVisibility(View.GONE);
    	// The clicked message is found again by id because its position may have changed since the
    	// click. toggleSelection deselects the row instead if it is already selected.
    	if(selectedMessageId != -1){
	    	for(int i = 0 ; i< messages.size() ; i++){
	    		if(messages.get(i).id == selectedMessageId){
	    			messagesAdapter.toggleSelection(i);
	    		}
	    	}
    	}

        String prop = (String) aRequest.getResponseContent();
    }

    @Override
    public void requestDidTimeout(Request aRequest) {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    @Override
    public void requestDidFailWithError(Request aRequest,
                                        RequestError aRequestError) {
        progressLayout.setVisibility(View.GONE);
        // A failure shows the same time-out text as a timeout.
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }


    /**
     * Mark subscription as read.
     * 
     * @param id number of subscription id to mark as read.
     */
    public final void markAsRead(final Integer id) {
        // A null id throws NullPointerException before anything is sent.
        Preconditions.checkNotNull(id, "Subscription cannot be null");

        RequestImpl markSubscriptionRequest = new RequestImpl("markAsRead",id );
        // The id is kept so onStop can cancel the request. The timeout matches MessageRequestHandler.
        markAsReadRequestId = FenreroFacade.getClientChannel().sendRequest(markSubscriptionRequest, this, M.REQUEST_TIMEOUT);
    }
}
