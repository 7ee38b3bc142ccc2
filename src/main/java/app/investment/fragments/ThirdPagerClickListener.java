/*
 * Click handler that posts an openPagerIndex event carrying index 3 on the default EventBus.
 * SyntheseFragment maps that index to a pager position. The fragment argument is ignored.
 */
package app.investment.fragments;

import android.view.View;

import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import org.greenrobot.eventbus.EventBus;

public class ThirdPagerClickListener implements View.OnClickListener {
    public ThirdPagerClickListener(SyntheseEpargneFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new EventMessage(String.valueOf(EventType.openPagerIndex), "openpagerindex", Integer.valueOf(3)));
    }
}
