/*
 * Builds a two-tab pager, box score first and play-by-play second, with tab titles read from
 * string resources. Both fragments are created in the constructor, and instantiateItem replaces
 * the fields with whatever instance the FragmentManager hands back, so the set and update helpers
 * reach the fragment actually on screen. Each helper forwards new data to one fragment and then
 * calls notifyDataSetChanged.
 */
package com.midavel.sib.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midavel.sib.R;
import com.midavel.sib.components.BoxscoreFragment;
import com.midavel.sib.components.PlayByPlayFragment;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;

public final class BoxScorePagerAdapter extends FragmentPagerAdapter {

    // ************************* Member Variables ***************************

    public final String[] titles = new String[2];
    public BoxscoreFragment boxscoreFragment;
    public PlayByPlayFragment playByPlayFragment;

    // ***************************** Constructor ****************************

    public BoxScorePagerAdapter(@NonNull final Context context, @NonNull FragmentManager fm) {
        super(fm);
        // Setup tab labels
        titles[0] = context.getResources().getString(R.string.box_score);
        titles[1] = context.getResources().getString(R.string.play_by_play);

        playByPlayFragment = PlayByPlayFragment.newInstance(true);
        boxscoreFragment = new BoxscoreFragment();
    }

    // ************************** Overridden methods ************************

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall to null; getCount keeps the pager inside that range.
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = boxscoreFragment;
                break;
            case 1:
                fragment = playByPlayFragment;
                break;
            default:
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The tab count follows the titles array, so it is always two.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No bounds check here: position must be 0 or 1, as getCount allows.
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                // The base call can return a fragment restored from saved state instead of the one
                // built in the constructor. Storing it here keeps setBoxscoreData and
                // updateBoxscoreData pointed at the live instance.
                fragment = boxscoreFragment = (BoxscoreFragment) super.instantiateItem(container, position);
                break;
            case 1:
                fragment = playByPlayFragment = (PlayByPlayFragment) super.instantiateItem(container, position);
                break;
            default:
                fragment = new Fragment();
        }

        return fragment;
    }

    // ************************* Helper Methods *****************************

    public final void setBoxscoreData(@NonNull GameSnapshotServiceModel gameSnapshot) {
        // Relies on boxscoreFragment being non-null, which the constructor sets up before any page
        // is instantiated.
        boxscoreFragment.setGameSnapshot(gameSnapshot);
        notifyDataSetChanged();
    }

    public final void setPlayByPlayData(@NonNull GamePlayByPlayServiceModel gamePlayByPlay) {
        playByPlayFragment.setGamePlayByPlay(gamePlayByPlay);
        notifyDataSetChanged();
    }

    public final void updateBoxscoreData(@NonNull GameSnapshotLiveServiceModel gameSnapshot) {
        boxscoreFragment.updateGameSnapshot(gameSnapshot);
        notifyDataSetChanged();
    }
}
