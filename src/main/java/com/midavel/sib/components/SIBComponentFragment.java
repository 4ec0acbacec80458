/*
 * Base fragment that gives component screens a list of tracking observers and Adobe Mobile Core
 * lifecycle calls. Subclasses call notifyObservers from their tracking methods. It joins the data
 * strings with "|", passes the result to each non-null observer and marks isTracked. isVisible
 * follows onResume and setUserVisibleHint. The Mobile Core pause and start calls are skipped when
 * the client profile is CNBA.
 */
package com.midavel.sib.components;

import androidx.annotation.CallSuper;

import com.adobe.marketing.mobile.MobileCore;
import com.midavel.sib.SibManager;
import com.midavel.sib.ancestor.ListenerFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.interfaces.TrackerObserver;
import com.midavel.sib.utility.Utilities;

import java.util.ArrayList;

public abstract class SIBComponentFragment extends ListenerFragment implements TrackerObservable {
    /**
     * registerObserver checks contains, which uses equals, so an observer is added at most once.
     * unregisterObserver removes it again.
     */
    public ArrayList<TrackerObserver> observers = new ArrayList<>();
    public boolean isVisible = false;
    public boolean isTracked = false;

    @Override
    public void onPause() {
        super.onPause();
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.lifecyclePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            // The application is set again on every resume, before lifecycleStart. This relies on
            // the fragment being attached, so getActivity is non-null at this point.
            MobileCore.setApplication(getActivity().getApplication());
            MobileCore.lifecycleStart(null);
        }
    }

    @Override
    public void registerObserver(TrackerObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterObserver(TrackerObserver observer) {
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    @Override
    public void notifyObservers(TrackingType type, String... data) {
        // With no observers the method returns early, so isTracked keeps its old value.
        if (observers.size() < 1) {return;}
        String params = Utilities.stringSticher("|",data);
        for (TrackerObserver observer : observers) {
            if (observer != null) {
                observer.update(params,type);
            }
        }
        // Set whenever at least one observer is registered, even if every entry was null and
        // nothing was sent.
        isTracked = true;
    }

    /**
     * Both tracking hooks do nothing by default. Subclasses override the ones they need.
     */
    @Override
    public void performStateTracking(String... data) {}
    @Override
    public void performActionTracking(String... data) {}

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is updated before super, so subclasses reading isVisible during the super call
        // see the new value.
        isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        mOnPlayerSelectedListener = listener;
    }

    @Override
    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        mOnTeamSelectedListener = listener;
    }

}
