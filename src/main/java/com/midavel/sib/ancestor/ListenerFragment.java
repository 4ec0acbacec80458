/*
 * Gives subclasses four selection-listener slots that onAttach fills from the host Context when it
 * implements the matching interface, and that onDetach clears again. Public setters let other code
 * supply or replace a listener directly, and onAttach overwrites a value set earlier only when the
 * host implements that interface. The remaining overrides call the superclass first and then
 * report the lifecycle or visibility event to FragmentTrackHelper.
 */
package com.midavel.sib.ancestor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.midavel.sib.interfaces.OnFinalGameSelectedListener;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Declared abstract although it has no abstract methods, so it is used only through subclasses.
 */
public abstract class ListenerFragment extends Fragment {

    /**
     * Each of these four fields may be null: before attaching, after detaching, or when the host
     * implements none of the interfaces and no setter was called, so callers must check before
     * use.
     */
    public OnTeamSelectedListener mOnTeamSelectedListener;
    public OnGameSelectedListener mOnGameSelectedListener;
    public OnPlayerSelectedListener mOnPlayerSelectedListener;
    public OnFinalGameSelectedListener onFinalGameSelectedListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The checks are independent, so a host implementing several interfaces fills several
        // fields, and one implementing none leaves the fields as they were.
        if(context instanceof OnTeamSelectedListener)
            this.mOnTeamSelectedListener=(OnTeamSelectedListener)context;
        if(context instanceof OnPlayerSelectedListener)
            this.mOnPlayerSelectedListener=(OnPlayerSelectedListener)context;
        if(context instanceof OnGameSelectedListener)
            this.mOnGameSelectedListener=(OnGameSelectedListener)context;
        if(context instanceof OnFinalGameSelectedListener)
            this.onFinalGameSelectedListener = (OnFinalGameSelectedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears every listener, including those given through the setters, so the fragment keeps
        // no reference to the old host; after reattaching, onAttach or the setters must fill them
        // again.
        this.mOnTeamSelectedListener=null;
        this.mOnGameSelectedListener=null;
        this.mOnPlayerSelectedListener=null;
        this.onFinalGameSelectedListener = null;
    }

    /**
     * Can be called at any time, and passing null removes the team listener.
     */
    public void setOnTeamSelectedListener(OnTeamSelectedListener mOnTeamSelectedListener) {
        this.mOnTeamSelectedListener = mOnTeamSelectedListener;
    }



    public void setOnGameSelectedListener(OnGameSelectedListener mOnGameSelectedListener) {
        this.mOnGameSelectedListener = mOnGameSelectedListener;
    }


    public void setOnPlayerSelectedListener(OnPlayerSelectedListener mOnPlayerSelectedListener) {
        this.mOnPlayerSelectedListener = mOnPlayerSelectedListener;
    }

    public void setOnFinalGameSelectedListener(OnFinalGameSelectedListener onFinalGameSelectedListener) {
        this.onFinalGameSelectedListener = onFinalGameSelectedListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Reports visibility hints as well as lifecycle events, so both ways of showing a fragment are
     * tracked.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
