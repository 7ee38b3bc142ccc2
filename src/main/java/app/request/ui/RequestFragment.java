package app.request.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.security.callback.ProgressCallback;

import com.fenrero.android.network.request.Request;

/**
 * A screen that sends a request through ProgressCallback and shows an error view and an empty
 * view for its outcome.
 */
public class RequestFragment extends Fragment {

    public View errorView;
    public View emptyView;

    /**
     * The ProgressListener of such a screen: success needs nothing more, failure and timeout are
     * reset by ProgressCallback through fragment.
     */
    public static class DevisesErrorHandler implements ProgressCallback.ProgressListener {
        public final RequestFragment fragment;

        public DevisesErrorHandler(RequestFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Request response) {
        }
    }
}
