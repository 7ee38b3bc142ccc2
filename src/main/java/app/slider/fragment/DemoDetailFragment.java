/*
 * Shows one drawable in a pager page, decoded off the main thread by ImageLoadTask. onCreate reads
 * the resource id from the arguments, onCreateView finds the image and loading views, and
 * onActivityCreated starts the first load. onPause cancels a load that has not finished and
 * onResume starts a new one only if the last was cancelled. onDestroyView recycles the bitmap
 * being shown.
 */
package app.slider.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.slider.loader.ImageLoadTask;

public class DemoDetailFragment extends Fragment {

    private int resId;
    private ImageView imageView;
    private RelativeLayout loadingView;
    private ImageLoadTask loadTask;

    public DemoDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_detail_fragment, container, false);

        imageView = (ImageView) view.findViewById(R.id.imageView);
        loadingView = (RelativeLayout) view.findViewById(R.id.image_waiting_view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the id is -1.
        resId = bundle != null ? bundle.getInt("resId") : -1;
    }

    @Override
    public void onDestroyView() {
        // Marks the lifecycle callback as handled
        super.onDestroyView();
        try {
            if (imageView != null
                    && imageView.getDrawable() != null) {
                // The cast expects the BitmapDrawable that setImageBitmap installs; any other
                // drawable throws, and the catch below swallows it.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    // Recycling frees the pixel memory, so the view must not draw this bitmap
                    // again; this runs only as the view is being torn down.
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only an unfinished task is cancelled; cancel(true) may interrupt the decode, and
        // showBitmap ignores the result of a cancelled task.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A load cancelled by onPause is restarted here, while a finished load keeps its image;
        // e.g. pause mid-decode, then resume, and a new task decodes the same resId.
        if (loadTask != null && loadTask.isCancelled() && imageView != null) {
            loadTask = new ImageLoadTask(imageView, loadingView, imageView.getContext().getApplicationContext());
            loadTask.execute(resId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int bitmapId = resId;

        // Runs after onCreateView, so imageView is already set; the task is given the application
        // context, not the activity.
        loadTask = new ImageLoadTask(imageView, loadingView, imageView.getContext().getApplicationContext());
        loadTask.execute(bitmapId);

    }
}
