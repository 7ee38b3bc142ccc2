/*
 * Collapses the open transaction row of a TransactionsAdapter when a detail line is tapped,
 * redrawing only if a row was open.
 */
package app.accounts.adapter;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {

  public final TransactionsAdapter adapter;
  
  public DetailClickListener(final TransactionsAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View v) {
    
    if(this.adapter.expandedId != -1)
    {
      this.adapter.expandedId = -1;
      this.adapter.notifyDataSetChanged();
    }
  }
}
