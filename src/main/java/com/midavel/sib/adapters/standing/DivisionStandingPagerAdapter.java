/*
 * Supplies a two-page pager of division standings, splitting the response's groups into a first
 * three and a second three. Each page is a LeagueDivisionStandingFragment built from its own
 * groups.
 */
package com.midavel.sib.adapters.standing;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.midavel.sib.components.LeagueDivisionStandingFragment;
import com.midavel.sib.models.DivisionStandingResponse;
import com.midavel.sib.models.StandingGroups;

import java.util.ArrayList;

public class DivisionStandingPagerAdapter extends FragmentStatePagerAdapter {

    public String[] pageTitles = new String[]{"Eastern", "Western"};
    public DivisionStandingResponse standingResponse;

    public DivisionStandingPagerAdapter(FragmentManager fm, DivisionStandingResponse response) {
        super(fm);
        this.standingResponse = response;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return LeagueDivisionStandingFragment.getInstance(getPageGroups(position));
    }

    /**
     * Page 0 takes groups 0, 1 and 2, and any other position takes groups 3, 4 and 5. The response
     * therefore needs at least six groups, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList<StandingGroups> getPageGroups(int position) {
        ArrayList<StandingGroups> pageGroups = new ArrayList<>();
        if (position == 0) {
            pageGroups.add(standingResponse.getStandingGroups().get(0));
            pageGroups.add(standingResponse.getStandingGroups().get(1));
            pageGroups.add(standingResponse.getStandingGroups().get(2));
        } else {
            pageGroups.add(standingResponse.getStandingGroups().get(3));
            pageGroups.add(standingResponse.getStandingGroups().get(4));
            pageGroups.add(standingResponse.getStandingGroups().get(5));
        }
        return pageGroups;
    }
}
