/*
 * Switches one container between a fixed set of fragments. Each selection walks every adapter
 * position in one transaction, showing or creating the chosen fragment and hiding the others, so
 * unselected fragments stay alive. Fragments are found by the adapter's tags, which are the only
 * link between positions and live fragments after the host is recreated. The selected index lives
 * in currentPosition: saveState and restoreState carry it through a Bundle, and setDefaultPosition
 * fills it when nothing has been set.
 */
package com.tencent.nbagametime.ui.widget;

import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentNavigator {


    private final static String EXTRA_CURRENT_POSITION = "extra_current_position";

    private FragmentManager fragmentManager;

    private FragmentNavigatorAdapter adapter;

    @IdRes
    private int containerId;

    /**
     * -1 means no page has been chosen yet; setDefaultPosition replaces it only while it is still
     * -1.
     */
    private int currentPosition = -1;

    private int defaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerId = containerId;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The fallback is defaultPosition at call time, so call setDefaultPosition first;
            // otherwise a bundle without the key sets 0 and a later default no longer applies.
            // Nothing is shown here; a selectPage call must follow.
            this.currentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, defaultPosition);
        }
    }

    public void saveState(Bundle savedInstanceState) {
        // Writes -1 when no page was ever selected or defaulted.
        savedInstanceState.putInt(EXTRA_CURRENT_POSITION, currentPosition);
    }

    public void selectPage(int position) {
        selectPageAnimated(position, false);
    }

    public void selectPageAnimated(int position, boolean force) {
        // Commits normally; selectPageCommit with allowLoss true is needed to switch after the
        // host has saved its state.
        selectPageCommit(position, force, false);
    }

    public void selectPageCommit(int position, boolean force, boolean allowLoss) {
        // Set before the commit, which runs asynchronously, so getCurrentPosition reports the new
        // page at once.
        currentPosition = position;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A position outside 0 to count-1 matches no index, so every existing page is hidden and
        // none is shown.
        int count = adapter.getCount();

        // For example, with count 3 and position 1: hide 0, show or add 1, hide 2. Unselected
        // fragments are hidden, never removed, and keep their state.
        for (int i = 0; i<count; i++) {
            if (position == i) {
                // force removes and re-adds the selected fragment in the same transaction,
                // replacing it with a fresh one from createFragment.
                if (force) {
                    removeFragment(position, fragmentTransaction);
                    addFragment(position, fragmentTransaction);
                } else {
                    showFragment(i, fragmentTransaction);
                }
            } else {
                hideFragment(i, fragmentTransaction);
            }
        }

        // commitAllowingStateLoss allows the switch after state is saved, but the change may be
        // missing from that saved state.
        if (allowLoss) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void showFragment(int position, FragmentTransaction fragmentTransaction) {
        String tag = adapter.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // Fragments are created lazily: the first selection of a position adds its fragment.
        if (fragment == null) {
            addFragment(position, fragmentTransaction);
        } else {
            fragmentTransaction.show(fragment);
        }
    }

    private void hideFragment(int position, FragmentTransaction fragmentTransaction) {
        String tag = adapter.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // A position that has never been selected has no fragment yet, so there is nothing to
        // hide.
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    private void addFragment(int position, FragmentTransaction fragmentTransaction) {
        Fragment fragment = adapter.createFragment(position);
        String tag = adapter.getFragmentTag(position);
        // The tag set here is what show, hide and remove look up later, so getFragmentTag must
        // return the same value for a position each time.
        fragmentTransaction.add(containerId, fragment, tag);
    }

    private void removeFragment(int position, FragmentTransaction fragmentTransaction) {
        String tag = adapter.getFragmentTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        // Only an unset position is filled, so a value restored from a Bundle is not overwritten.
        if (currentPosition == -1) {
            currentPosition = defaultPosition;
        }
    }
}
