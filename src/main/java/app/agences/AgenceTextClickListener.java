/*
 * Casts the clicked view to TextView, so it must be set only on text views, and passes its text
 * with the fragment and the view's context.
 */
package app.agences;

import android.view.View;
import android.widget.TextView;

/**
 * Emails the clicked view's text through AgencesFragment.openEmail.
 */
public class AgenceTextClickListener implements View.OnClickListener {

    public final AgencesFragment agence;

    public AgenceTextClickListener(AgencesFragment agencesFragment) {

        agence = agencesFragment;
    }

    @Override
    public void onClick(View v) {
        String email = ((TextView) v).getText().toString();
        AgencesFragment.openEmail(agence, email, v.getContext());
    }
}
