/*
 * Shows a message taken from the fragment arguments, with a close button that sends the hosting
 * activity home. When the subscription argument is 200 or absent, it also shows a second button
 * that restarts the main menu. Any other value hides that button, and it gets no click listener.
 */
package app.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

/**
 * Login message fragment with messages.
 */
public class LoginMessageFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(
                R.layout.login_message_layout, container, false);

        Bundle args = this.getArguments();
        // When the key is absent, the value defaults to 200, so the agencies button is shown.
        int subscription = args.getInt("subscription", 200);
        String subscriptionMessage = args.getString("subscriptionMessage");

        Button agencesButton = (Button) view.findViewById(R.id.agences_button);
        Button closeButton = (Button) view.findViewById(R.id.close_button);

        if(subscription==200){
            agencesButton.setVisibility(View.VISIBLE);
            agencesButton.setOnClickListener(this);
        }else{
            agencesButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);

        TextView tv = (TextView) view.findViewById(R.id.login_message);
        // A missing subscriptionMessage leaves the text view empty.
        tv.setText(subscriptionMessage);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Both cases cast the activity to NoSlidingMenuActivity, so this fragment has to be hosted
        // by one.
        switch (v.getId()){
            case R.id.agences_button:
                ((NoSlidingMenuActivity) getActivity()).restartMainMenu();
                break;
            case R.id.close_button:
                ((NoSlidingMenuActivity) getActivity()).goHome();
                break;
        }
    }
}
