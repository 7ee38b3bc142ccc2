/*
 * Pages through the cards held by ListenerRegistry, showing a CardSummaryFragment first and then
 * one CardDetailFragment per card. On one screen layout type the summary page is dropped and page
 * indexes shift by one, so page 0 is the first card. The card list is copied from the registry at
 * construction. When onChanged delivers a new list, the contents are replaced in place and the
 * pager is told to refresh. Count notifications are passed on to an optional listener.
 */
package ui.card.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.card.ui.CardDetailFragment;
import app.card.ui.CardSummaryFragment;
import app.account.store.ListenerRegistry;
import app.stream.query2.QueryCountListener;
import app.support.ScreenLayoutUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.model.CreditCard;

import java.util.ArrayList;

/**
 * Adapter for card pagination
 */
public class CardPagerAdapter extends FragmentPagerAdapter implements
        ListenerRegistry.Listener, QueryCountListener {

    public ArrayList<CreditCard> cards = null;
    public CardSummaryFragment overviewFragment = null;
    public boolean hideOverview = false;
    public QueryCountListener listener;

    public CardPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Copy the cards currently held by the registry
        ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
        cards = new ArrayList<CreditCard>();
        // This is a snapshot: later changes to the registry's list are not seen here until
        // onChanged copies them in.
        cards.addAll(listenerRegistry.items);

        overviewFragment = new CardSummaryFragment();
        int screenType = ScreenLayoutUtils.screenLayoutType(context);
        if (screenType == 2) {
            hideOverview = true;
        } else {
            hideOverview = false;
        }
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        Bundle args = new Bundle();

        if (hideOverview) {
            // Example: with the summary hidden, page 0 becomes index 1 and shows card 0. With it
            // shown, page 3 shows card 2 with cardKey 2.
            index = index + 1;
        }

        if (index == 0) {
            // Card overview is on index 0
            fragment = overviewFragment;
        } else {
            // Cards detail starts from 2nd position
            fragment = new CardDetailFragment();;

            // Throws if the card slot holds null. An index past the end of the list fails inside
            // get before this check runs.
            Preconditions.checkNotNull(cards.get(index - 1),
                    "Account can not be null at this stage");

            args.putInt("cardKey", index - 1);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        if (hideOverview) {
            return cards.size();
        } else {
            return cards.size() + 1;
        }
    }


    @Override
    public void notifyCount(int pos) {
        if (listener != null) {
            listener.notifyCount(pos);
        }
    }

    @Override
    public void onChanged(ArrayList keys1) {
        this.cards.clear();
        this.cards.addAll(keys1);

        notifyDataSetChanged();
    }


}
