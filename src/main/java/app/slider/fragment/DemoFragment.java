/*
 * Hosts the demo slideshow. It picks an ordered list of drawable pages by screen layout type,
 * hands it to an ImagePagerAdapter on the child fragment manager and attaches that adapter to the
 * pager. Layout type 2 gets eight pages in one order and every other type gets ten in another. It
 * also logs a screen-open event, closes a pending drawer on resume when hosted by MainActivity,
 * and drops its pager references in onDestroyView.
 */
package app.slider.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.slider.adapter.ImagePagerAdapter;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;

public class DemoFragment extends Fragment {

    private static final String TAG = DemoFragment.class.getSimpleName();

    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    private Integer[] imageResIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_fragment_layout, container, false);
        int layoutType = ScreenLayoutUtils.screenLayoutType(getActivity());

        // The same layout type value that TitlePagerAdapter treats as two-pane; this branch shows
        // eight pages.
        if (layoutType == 2) {
            imageResIds = new Integer[]{
                    R.drawable.demo_page_1,
                    R.drawable.demo_page_2,
                    R.drawable.demo_page_8,
                    R.drawable.demo_page_9,
                    R.drawable.demo_page_4,
                    R.drawable.demo_page_3,
                    R.drawable.demo_page_5,
                    R.drawable.demo_page_6
            };
        } else {
            // Other layouts get ten pages, including 7 and 10, in a different order.
            imageResIds = new Integer[]{
                    R.drawable.demo_page_1,
                    R.drawable.demo_page_2,
                    R.drawable.demo_page_4,
                    R.drawable.demo_page_8,
                    R.drawable.demo_page_9,
                    R.drawable.demo_page_10,
                    R.drawable.demo_page_5,
                    R.drawable.demo_page_3,
                    R.drawable.demo_page_6,
                    R.drawable.demo_page_7

            };
        }

        // Guava's checkNotNull throws NullPointerException with the given message on null;
        // imageResIds is set by both branches above, so only the manager check can fail.
        Preconditions.checkNotNull(getChildFragmentManager(), "FragmentManager cannot be Null!");
        Preconditions.checkNotNull(imageResIds, "imageResIds cannot be Null!");

        // The child fragment manager is used because the pages live inside this fragment; passing
        // the array length as the count keeps every page index inside the array.
        pagerAdapter = new ImagePagerAdapter(getChildFragmentManager(), imageResIds.length, imageResIds);
        viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        try {
            // A failure while logging is swallowed, so the screen still opens.
            SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuDemo);
        }
        catch (Exception crepError) {}
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Marks the lifecycle callback as handled
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // instanceof is already false for null; the check keeps the drawer call to MainActivity
        // hosts.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).closeDrawerIfPending();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so the fragment does not hold a destroyed view hierarchy; onCreateView builds
        // all three again.
        pagerAdapter = null;
        viewPager = null;
        imageResIds = null;
    }
}
