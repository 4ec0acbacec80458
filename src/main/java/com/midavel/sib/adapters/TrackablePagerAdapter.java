/*
 * Fragment pager adapter base whose subclasses must accept a TrackerObserver through
 * registerObserver; how observers are kept is left to each subclass.
 */
package com.midavel.sib.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midavel.sib.interfaces.TrackerObserver;

public abstract class TrackablePagerAdapter extends FragmentPagerAdapter {

    public TrackablePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract void registerObserver(TrackerObserver observer);
}
