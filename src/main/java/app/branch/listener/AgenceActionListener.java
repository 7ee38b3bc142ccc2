/*
 * Row actions raised by AgenceListAdapter: popup icon clicks reach onAgencyImageClick, call button
 * clicks onAgencyPhoneCall, and image clicks onAgencyPopup.
 */
package app.branch.listener;

import android.content.Context;
import android.view.View;

public interface AgenceActionListener {

    void onAgencyImageClick(int index, View view);

    void onAgencyPhoneCall(String number, Context context);

    void onAgencyPopup(int index, Context context);

}
