/*
 * Drives the action bar views of a FragmentActivity. bind looks up the title, icon, disconnect,
 * adviser and message views and registers this object as their click listener; every other method
 * uses those fields, so bind must run first. Adviser and disconnect visibility follow whether
 * UserAccountStore reports the account list empty. Clicks on disconnect, adviser and message go to
 * the navigator's onRetry, onError and onSuccess; any other registered view goes to
 * listener.onActionClick. applySection tints the icon by section number and sets the title from
 * NavState.
 */
package ui.actionbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.R;

import app.account.store.UserAccountStore;
import d.f.a.navigation.NavDrawerItem;
import d.f.a.navigation.NavState;
import ui.progress2.LoadStateListener;
import app.support.AppConstants;
import app.util.text.format.MessageFormatter;

import java.util.Locale;

public class ActionBarController implements View.OnClickListener {

    /**
     * Receives clicks on registered views other than disconnect, adviser and message, which in
     * bind means the icon.
     */
    public interface ActionBarListener {
        void onActionClick();

    }

    public TextView titleView;
    public ImageView iconView;
    public FragmentActivity activity;
    public TextView adviserView;
    /**
     * Set directly by the caller. Every click branch runs only when it is non-null, and the first
     * three branches then call navigator, so navigator must be set whenever this is.
     */
    public ActionBarListener listener;
    public LoadStateListener navigator;
    public ImageView disconnectIcon, msgIcon;
    /**
     * The section content, and the frame behind it that stands for the home state.
     */
    public View mainContentView, homeStateView;


    public void bind(FragmentActivity activity) {
        // Guava throws NullPointerException with this message for a null activity, before any
        // field is touched.
        Preconditions.checkNotNull(activity, "ParentActivity cannot be null");
        this.activity = activity;
        this.titleView = (TextView) this.activity.findViewById(R.id.action_bar_title);
        this.iconView = (ImageView) this.activity.findViewById(R.id.action_bar_icon);
        iconView.setOnClickListener(this);
        this.disconnectIcon = (ImageView) this.activity.findViewById(R.id.action_bar_disconnect);
        this.adviserView = (TextView) this.activity.findViewById(R.id.action_bar_adviser);
        msgIcon = (ImageView) this.activity.findViewById(R.id.action_bar_msg_icon);
        // The message icon starts hidden, and nothing in this class shows it again.
        msgIcon.setVisibility(View.GONE);
        msgIcon.setOnClickListener(this);
        adviserView.setOnClickListener(this);

        disconnectIcon.setOnClickListener(this);

        // The adviser shows only when the store reports at least one account.
        if (UserAccountStore.getInstance().isAccountListEmpty(activity)) {
            adviserView.setVisibility(View.GONE);
        } else {
            adviserView.setVisibility(View.VISIBLE);
        }

        // Disconnect is shown here whatever the accounts; updateDisconnectVisibility applies the
        // account rule afterwards.
        disconnectIcon.setVisibility(View.VISIBLE);
        mainContentView = this.activity.findViewById(R.id.frame_container);
        homeStateView = this.activity.findViewById(R.id.separator_container);

    }

    /**
     * Called before the navigator on disconnect and adviser clicks, so the bar shows the icon
     * without adviser or message even if the navigator fails.
     */
    public void showHomeState() {
        adviserView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        msgIcon.setVisibility(View.GONE);
    }

    public void hideDisconnect() {
        disconnectIcon.setVisibility(View.GONE);
    }

    public void updateAdviserVisibility() {
        if (UserAccountStore.getInstance().isAccountListEmpty(activity)) {
            adviserView.setVisibility(View.GONE);
        } else {
            adviserView.setVisibility(View.VISIBLE);
        }

    }

    public void updateDisconnectVisibility() {
        if (UserAccountStore.getInstance().isAccountListEmpty(activity)) {
            disconnectIcon.setVisibility(View.GONE);
        } else {
            disconnectIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden first on every click, whichever view was tapped.
        AppConstants.hideSoftKeyboard(v);
        switch (v.getId()) {
            case R.id.action_bar_disconnect:
                if (listener != null) {
                    showHomeState();
                    navigator.onRetry();
                }
                break;
            case R.id.action_bar_adviser:
                if (listener != null) {
                    showHomeState();
                    navigator.onError();
                }
                break;
            case R.id.action_bar_msg_icon:
                if (listener != null) {
                    navigator.onSuccess();
                }
                break;
            // Covers action_bar_icon, the only other view registered in bind.
            default:
                if (listener != null) {
                    listener.onActionClick();
                }
        }
    }

    public void hideAdviser() {
        adviserView.setVisibility(View.GONE);
    }

    /**
     * Sections 0 to 11 each map to a color; any other number leaves the icon's tint as it was, and
     * the tint is skipped when bind has not run.
     */
    public void applySection(int section2) {

        if (iconView != null) {


            UserAccountStore.getInstance();

            switch (section2) {
                case 0:
                        MessageFormatter.applyColor(activity, R.color.home_section, iconView);
                    break;
                case 1:
                    MessageFormatter.applyColor(activity, R.color.comptes_section, iconView);
                    break;
                case 2:
                    MessageFormatter.applyColor(activity, R.color.virements_section, iconView);
                    break;
                case 3:
                    MessageFormatter.applyColor(activity, R.color.cartes_section, iconView);
                    break;
                case 4:
                    MessageFormatter.applyColor(activity, R.color.credits_section, iconView);
                    break;
                case 5:
                    MessageFormatter.applyColor(activity, R.color.depots_section, iconView);
                    break;
                case 6:
                    MessageFormatter.applyColor(activity, R.color.e_comm_section, iconView);
                    break;
                case 7:
                    MessageFormatter.applyColor(activity, R.color.devises_section, iconView);
                    break;
                case 8:
                    MessageFormatter.applyColor(activity, R.color.number_section, iconView);
                    break;
                case 9:
                    MessageFormatter.applyColor(activity, R.color.map_section, iconView);
                    break;
                case 10:
                    MessageFormatter.applyColor(activity, R.color.offers_section, iconView);
                    break;
                case 11:
                    MessageFormatter.applyColor(activity, R.color.demo_section, iconView);
                    break;
            }
        }

        NavState navState = NavState.getInstance();

        // NavState.items must be filled before a title can be read; otherwise the call fails here,
        // after the icon has already been tinted.
        if (navState.items == null) {

            throw new IllegalStateException("Call to SetNavDrawerItem Before getting title");

        }
        // The title comes from the navigation item at the same index as the section, so section 2
        // uses the item at index 2.
        String title = ((NavDrawerItem) navState.items.get(section2)).title;
        if (titleView != null && title != null) {
            // Locale.FRENCH makes the upper-casing independent of the device locale; a null title
            // or title view leaves the previous text.
            titleView.setText(title.toUpperCase(Locale.FRENCH));
        }
    }


}
