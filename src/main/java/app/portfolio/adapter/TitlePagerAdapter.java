/*
 * Serves a fixed list of fragments to a pager. On two-pane screens it removes any fragment in the
 * title-value container each time a page is requested. getItemPosition returns POSITION_NONE (-2),
 * so after every notifyDataSetChanged the pager treats all pages as gone and asks for them again
 * through getItem.
 */
package app.portfolio.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.dranora.smartbank.R;

import app.support.ScreenLayoutUtils;

import java.util.List;

public class TitlePagerAdapter extends FragmentPagerAdapter
{
	private List fragments;
	private Context context;
	private Boolean isTwoPane = false;

	public TitlePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) 
	{
		super(fm);
		this.context = context;
		this.fragments = fragments;
		int layoutType = ScreenLayoutUtils.screenLayoutType(context);
		// Layout type 2 from ScreenLayoutUtils is treated as two-pane.
		isTwoPane = layoutType == 2;
	}

	@Override
	public Fragment getItem(int i)
	{
		// Each fragment handed out is given a new, empty argument bundle.
		Bundle bundle = new Bundle();

		if (isTwoPane)
			removeTitleFragment();

		Fragment nextFragment = (Fragment)fragments.get(i);
		nextFragment.setArguments(bundle);

		return nextFragment;
	}

	public void removeTitleFragment()
	{
		// The context has to be a FragmentActivity; any other context makes this cast throw.
		FragmentActivity act = (FragmentActivity) context;

		if (act.getSupportFragmentManager().findFragmentById(
				R.id.fragment_container_title_value) != null) {

			FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();

			ft.remove(act.getSupportFragmentManager().findFragmentById(
					R.id.fragment_container_title_value));
			// The commit runs asynchronously, so the container is cleared on a later pass of the
			// main thread, not right away.
			ft.commit();

		}
	}

	@Override
	public int getCount() 
	{
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return -2;
	}


}
