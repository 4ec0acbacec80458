/*
 * Combines six SDK listener, observer and provider interfaces into one type, so a single object
 * can implement them all; it declares no members of its own.
 */
package com.midavel.nbasdk.utils;

import com.midavel.sib.interfaces.OnFinalGameSelectedListener;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.interfaces.StatsInABoxProvider;
import com.midavel.sib.interfaces.TrackerObserver;

public interface SdkEventCallBack extends OnFinalGameSelectedListener, OnTeamSelectedListener, OnPlayerSelectedListener, TrackerObserver, StatsInABoxProvider, OnGameSelectedListener {
}
