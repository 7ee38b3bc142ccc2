/*
 * Inflates the phone message detail view and fills title, date and body from the fragment
 * arguments. The body is rendered as HTML with tappable links.
 */
package app.messages.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.support.AppConstants;

/**
 * Phone message detail: title, date and the HTML body passed by MainActivity.openMessageDetail.
 */
public class MessageDetailFragment extends Fragment {

    public TextView titleView;
    public TextView dateView;
    public TextView descriptionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_detail_fragment, container, false);
        titleView = (TextView) view.findViewById(R.id.message_detail_title);
        dateView = (TextView) view.findViewById(R.id.message_detail_date);
        descriptionView = (TextView) view.findViewById(R.id.message_detail_description);

        Bundle args = getArguments();
        // Without arguments, all three views keep their inflated content.
        if (args != null) {
            titleView.setText(args.getString(AppConstants.messageTitleKey));
            dateView.setText(args.getString(AppConstants.messageDateKey));
            // A body stored as Bonjour\nMerci, with a literal backslash and n, shows on two lines.
            String detail = args.getString(AppConstants.messageDescriptionKey);
            // A null body leaves the description view untouched, while title and date are still
            // set.
            if (detail != null) {
                // As on the tablet, the two-character sequence backslash-n becomes a break tag.
                descriptionView.setText(Html.fromHtml(detail.replace("\\n", "<br/>")));
                // LinkMovementMethod lets taps on links in the rendered HTML open them.
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return view;
    }
}
