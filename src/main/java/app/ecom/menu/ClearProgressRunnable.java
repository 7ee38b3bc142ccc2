/*
 * When run, makes the EcommerceFragment's activity window accept touches again by clearing
 * FLAG_NOT_TOUCHABLE, then hides the fragment's progress bar.
 */
package app.ecom.menu;

import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class ClearProgressRunnable implements Runnable {

    public final EcommerceFragment panel;

    public ClearProgressRunnable(EcommerceFragment panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // getActivity() returns null after the fragment is detached, so the flag is cleared only
        // while both an activity and its window exist.
        if (panel.getActivity() != null && panel.getActivity().getWindow() != null)
            panel.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ProgressBar progressBar = panel.progressBar;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
