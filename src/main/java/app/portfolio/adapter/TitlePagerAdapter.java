package app.portfolio.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.i.a.g;
import b.i.a.n;
import b.i.a.o;

import com.dranora.smartbank.R;

import app.support.ScreenLayoutUtils;

import java.util.List;

/**
 * Pager over a fixed list of fragments. On two-pane layouts (type 2), the title fragment is
 * removed before a page is handed out.
 */
public class TitlePagerAdapter extends n
{
	private List fragments;
	private Context context;
	private Boolean isTwoPane = false;

	public TitlePagerAdapter(g fm, Context context, List<Fragment> fragments) 
	{
		super(fm);
		this.context = context;
		this.fragments = fragments;
		int layoutType = ScreenLayoutUtils.screenLayoutType(context);
		isTwoPane = layoutType == 2;
	}

	@Override
	public Fragment a(int i)
	{
		Bundle bundle = new Bundle();

		if (isTwoPane)
			removeTitleFragment();

		Fragment nextFragment = (Fragment)fragments.get(i);
		// Each page gets an empty argument bundle.
		nextFragment.k(bundle);

		return nextFragment;
	}

	public void removeTitleFragment()
	{
		FragmentActivity act = (FragmentActivity) context;

		// Removal happens only when that container holds a fragment.
		if (act.n().a(
				R.id.fragment_container_title_value) != null) {

			o ft = act.n().a();

			ft.c(act.n().a(
					R.id.fragment_container_title_value));
			ft.a();

		}
	}

	@Override
	public int a() 
	{
		return fragments.size();
	}

	@Override
	public int a(Object object) {
		return -2;
	}


}
