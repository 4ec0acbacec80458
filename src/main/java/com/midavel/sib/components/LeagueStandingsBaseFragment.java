/*
 * Shows conference or division standings as swipeable tabs. The factory stores the standing data
 * in the arguments. onViewCreated chooses the pager adapter by the data's runtime type, restores
 * the page from the parent composite or from saved state, styles the first two tabs and sends a
 * first page-view event. Tab changes are reported to tracking and to the parent, which keeps the
 * position so a rebuilt fragment can start on it. The parent must be a
 * LeagueStandingCompositeFragment, because onCreateView casts it to that type.
 */
package com.midavel.sib.components;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.standing.DivisionStandingPagerAdapter;
import com.midavel.sib.adapters.standing.TeamLeaguePagerAdapter;
import com.midavel.sib.composites.LeagueStandingCompositeFragment;
import com.midavel.sib.interfaces.TrackerObservable;
import com.midavel.sib.models.DivisionStandingResponse;
import com.midavel.sib.models.LeagueStandingResponse;
import com.midavel.sib.utility.SIBTracking;
import com.midavel.sib.views.FontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public final class LeagueStandingsBaseFragment extends SIBComponentFragment implements TabLayout.OnTabSelectedListener {

    public static final String TAG = LeagueStandingsBaseFragment.class.getCanonicalName();
    /**
     * Bundle keys shared by the factory, onViewCreated and onSaveInstanceState.
     */
    public static final String ARE_STANDING_DATA = "ARG_STANDING_DATA";
    public static final String ARG_TAB_POSITION = "ARG_TAB_POSITION";
    public static final String TRACKER_TAG = "LeagueStanding";

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LeagueStandingCompositeFragment compositeFragment;
    /**
     * Tracking label: "div" for division data, "conf" for league data and by default.
     * onViewCreated sets it before any tracking call.
     */
    public String standingType = "conf";

    public static LeagueStandingsBaseFragment getInstnace(Parcelable standingData) {
        LeagueStandingsBaseFragment fragment = new LeagueStandingsBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARE_STANDING_DATA, standingData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_standings_base_fragment, container, false);
        viewPager = view.findViewById(R.id.standings_view_pager);
        // Keeps the pager's page out of the parent's view-state restore. The page is instead set
        // in onViewCreated from the composite or from ARG_TAB_POSITION.
        viewPager.setSaveFromParentEnabled(false);
        tabLayout = view.findViewById(R.id.standings_tab_layout);
        // Throws ClassCastException if the parent is any other fragment type.
        compositeFragment = (LeagueStandingCompositeFragment) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Parcelable parcelable = getArguments().getParcelable(ARE_STANDING_DATA);
        // Linked before the adapter is set. TabLayout follows adapter changes and builds the tabs
        // once an adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        // If the data is neither type, no adapter is set, no tabs appear and the count check below
        // returns early.
        if (parcelable instanceof DivisionStandingResponse) {
            standingType = "div";
            viewPager.setAdapter(new DivisionStandingPagerAdapter(getChildFragmentManager(), (DivisionStandingResponse) parcelable));
        }
        if (parcelable instanceof LeagueStandingResponse) {
            standingType = "conf";
            viewPager.setAdapter(new TeamLeaguePagerAdapter(getChildFragmentManager(), (LeagueStandingResponse) parcelable));
        }
        // The composite's position is applied first, and a saved bundle overrides it. For example,
        // composite 0 with saved 1 shows page 1. The tracking at the end of this method uses the
        // composite position.
        viewPager.setCurrentItem(compositeFragment.getSavedPosition());
        if (savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt(ARG_TAB_POSITION));
        }
        // With no tabs there is nothing to style, so neither the listener nor the first tracking
        // call is set up.
        if (tabLayout.getTabCount() < 1) {
            return;
        }
        // Registered after the setCurrentItem calls, so those restores do not reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        // Tab 0 gets the eastern label and tab 1 the western one, each with its own fixed color.
        // Both indexes are used, so the adapter must supply at least two pages.
        View customTab1 = getLayoutInflater().inflate(R.layout.sib_standings_tab, null);
        FontTextView textView1 = customTab1.findViewById(R.id.standingLogo);
        textView1.setText(getResources().getText(R.string.eastern_conference), TextView.BufferType.EDITABLE);
        textView1.setTextColor(Color.parseColor("#0A4487"));
        tabLayout.getTabAt(0).setCustomView(customTab1);
        View customTab2 = getLayoutInflater().inflate(R.layout.sib_standings_tab, null);
        FontTextView textView2 = customTab2.findViewById(R.id.standingLogo);
        textView2.setText(getResources().getText(R.string.western_conference), TextView.BufferType.EDITABLE);
        textView2.setTextColor(Color.parseColor("#D70032"));
        tabLayout.getTabAt(1).setCustomView(customTab2);

        // Position 0 maps to "eastern" and any other position to "western".
        String gaugeText = compositeFragment.getSavedPosition() == 0 ? "eastern" : "western";
        performStateTracking(gaugeText);
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        String trackerText = tab.getPosition() == 0 ? "eastern" : "western";
        performStateTracking(trackerText);
        // Stores the position in the parent so a rebuilt fragment reopens this tab.
        compositeFragment.saveConfPosition(tab.getPosition());
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // viewPager is null if no view was created. Then no position is saved, and restore falls
        // back to the composite's position.
        if (viewPager != null) {
            outState.putInt(ARG_TAB_POSITION, viewPager.getCurrentItem());
        }
    }

    @Override
    public void performStateTracking(String... state) {
        // The page name joins standingType and state[0]; for example, "div" with "western" gives
        // standings:div:western. The state argument must hold at least one element.
        HashMap data = SIBTracking.getInstance(getContext()).getContextData();
        data.put("nba.section", "international:app:standings");
        data.put("nba.subsection", "international:app:standings:" + standingType);
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            MobileCore.trackState("International:app:standings:" + standingType + ":" + state[0], data);
        }
        // Observers receive the tag, standing type and state whatever the client profile.
        notifyObservers(TrackerObservable.TrackingType.state, TRACKER_TAG, standingType, state[0]);
    }
}
