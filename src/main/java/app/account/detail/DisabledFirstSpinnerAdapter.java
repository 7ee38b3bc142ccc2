package app.account.detail;

import android.content.Context;
import android.widget.ArrayAdapter;

public class DisabledFirstSpinnerAdapter extends ArrayAdapter {
   public DisabledFirstSpinnerAdapter(ChequierOrderFragment fragment, Context context, int textViewResourceId, String[] objects) {
          super(context, textViewResourceId, objects);
          }

          /**
           * Position 0 holds the hint and cannot be picked from the dropdown; every other position
           * stays selectable.
           */
          @Override
public boolean isEnabled(int position){
          if(position == 0)
          {
          // Disable the first item from Spinner
          // First item will be use for hint
          return false;
          }
          else
          {
          return true;
          }
          }
          }
