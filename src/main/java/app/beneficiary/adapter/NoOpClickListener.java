/*
 * Takes a BeneficiaryTabletAdapter foreign holder but neither stores it nor does anything on
 * click, so attaching it makes a view ignore taps.
 */
package app.beneficiary.adapter;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public class NoOpClickListener implements View.OnClickListener{

    public NoOpClickListener(BeneficiaryTabletAdapter.ForeignBeneficiaryHolder holder){

    }

    @Override
    public void onClick(View view) {

    }
}
