/*
 * Shows the user's messages from MessageListCqManager, whose callbacks replace the adapter's list,
 * show the empty layout or toast a timeout. The fragment holds FenreroFacade between onStart and
 * onStop, and listens to the manager between onResume and onPause. It keeps the id of its last
 * markAsRead request so onStop can cancel it. A tap on an unread message lowers the launcher badge
 * count and sends markAsRead before the detail screen opens.
 */
package app.messages.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.M;
import com.dranora.smartbank.ui.ContinuousQueryView;

import app.messages.list.cq.MessageListCqManager;
import app.messages.list.listener.MessageListListener;
import app.messages.model.Message;
import app.messages.ui2.MessageListAdapter;
import app.support.AppConstants;
import d.e.b.a.a0.AppUtils;
import d.f.a.fenrero.FenreroFacade;
import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;

/**
 * Phone message list. A tap opens the message in MessageDetailFragment (through MainActivity)
 * and, when it is still unread, sends "markAsRead" and lowers the badge count.
 */
public class MessageListFragment extends Fragment implements MessageListListener, Request.Callback {

    public ListView messagesList;
    public MessageListAdapter messagesAdapter;
    /**
     * Starts empty and is replaced, not mutated, on each update. The adapter field is reassigned
     * with it, so both point at the same list.
     */
    public ArrayList<Message> messages = new ArrayList<>();
    public MessageListCqManager presenter;
    public RelativeLayout noMessagesLayout;
    public ContinuousQueryView continuousQueryView;
    /**
     * -1 means no request is pending. Each reply callback resets it.
     */
    public int markAsReadRequestId = -1;

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads from the adapter's list, which the data callbacks keep equal to messages.
            Message message = (Message) messagesAdapter.messages.get(position);
            // read 0 means unread. An already read message only opens.
            if (message.read == 0) {
                // Offline, the message still opens below but stays unread, and the count is
                // unchanged.
                if (AppConstants.isNetworkAvailable(getActivity())) {
                    // The shared count is lowered at tap time, before the server answers, so three
                    // unread become two on the badge.
                    AppConstants.defaultIndex--;
                    ShortcutBadger.applyCount(getActivity(), AppConstants.defaultIndex);
                    markAsRead(message.id);
                } else {
                    ((MainActivity) getActivity()).showNetworkError(R.string.network_problem_tittle);
                }
            }
            ((MainActivity) getActivity()).openMessageDetail(message);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the manager is built, because its constructor asks FenreroFacade
        // for a query factory.
        FenreroFacade.init(getActivity());
        presenter = new MessageListCqManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.messages_layout_fragment, container, false);
        messagesList = (ListView) view.findViewById(R.id.messages_list);
        noMessagesLayout = (RelativeLayout) view.findViewById(R.id.no_messages_layout);
        noMessagesLayout.setVisibility(View.GONE);

        // The footer shows the loading text and the no-data text.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_continiousquery_block, null);
        continuousQueryView = (ContinuousQueryView) footerView.findViewById(R.id.continuousquery);
        continuousQueryView.setColors(getResources().getColor(android.R.color.black), getResources().getColor(android.R.color.white));
        // The footer is added as not selectable, so taps on it do not reach the item listener.
        messagesList.addFooterView(footerView, null, false);

        // Uses the application context, so the adapter does not hold the activity.
        messagesAdapter = new MessageListAdapter(getActivity().getApplicationContext(), messages);
        messagesList.setAdapter(messagesAdapter);
        messagesList.setOnItemClickListener(itemClickListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        // acquire here is paired with release in onStop.
        FenreroFacade.acquire();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppConstants.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_messages_error);
        }
        continuousQueryView.setVisibility(View.VISIBLE);
        // The loading text shows on every resume until a data, empty or timeout callback hides the
        // footer.
        continuousQueryView.showMessage(getString(R.string.loading_data), true, 0);
        // The listener is set before start so the first callbacks reach this fragment.
        presenter.listener = this;
        presenter.start();
        ((MainActivity) getActivity()).closeDrawerIfPending();
    }

    @Override
    public void onPause() {
        // The manager stops before the listener is cleared, the reverse order of onResume.
        presenter.stop();
        presenter.listener = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        // A pending markAsRead is cancelled before the facade is released. Only the last request
        // id is kept, so an earlier tap's request is not cancelled.
        if (markAsReadRequestId != -1)
            FenreroFacade.getClientChannel().cancelRequest(markAsReadRequestId);
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (getActivity().isFinishing()) {
            // Runs only when the activity is finishing, so a configuration change keeps the
            // facade.
            FenreroFacade.releaseIfUnused();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageDataChanged(ContinuousQueryController controller, Cursor cursor) {
        continuousQueryView.setVisibility(View.GONE);
        noMessagesLayout.setVisibility(View.GONE);
        // AppUtils.readMessages builds a new list from the cursor, and the adapter is pointed at
        // it.
        messages = AppUtils.readMessages(cursor);
        messagesAdapter.messages = messages;
        messagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        continuousQueryView.setVisibility(View.GONE);
        // A fresh empty list drops the previous rows before the empty layout appears.
        messages = new ArrayList<>();
        messagesAdapter.messages = messages;
        messagesAdapter.notifyDataSetChanged();
        noMessagesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimeout() {
        // Rows already shown stay, and only the footer goes away.
        continuousQueryView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    /**
     * Sends "markAsRead" for the message id; the reply content is not used.
     */
    public final void markAsRead(final Integer id) {
        // A null id throws NullPointerException with this message before any request is built.
        Preconditions.checkNotNull(id, "Subscription cannot be null");
        RequestImpl markRequest = new RequestImpl(M.MESSAGE_DETAILS_REQUEST_TYPE, id);
        // The returned id is kept so onStop can cancel the request.
        markAsReadRequestId = FenreroFacade.getClientChannel().sendRequest(markRequest, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidSucceed(Request aRequest) {
        markAsReadRequestId = -1;
    }

    @Override
    public void requestDidTimeout(Request aRequest) {
        markAsReadRequestId = -1;
        // The isAdded check matters because the reply can arrive after the fragment is detached,
        // and getString then throws.
        if (isAdded())
            Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    @Override
    public void requestDidFailWithError(Request aRequest, RequestError aRequestError) {
        // A failure shows the same text as a timeout.
        markAsReadRequestId = -1;
        if (isAdded())
            Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }
}
