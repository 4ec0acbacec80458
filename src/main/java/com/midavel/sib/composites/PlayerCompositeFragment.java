/*
 * Fragment form of the player profile screen. It is driven by the arguments set in newInstance
 * instead of intent extras. onAttach creates the pager adapter and takes team and game listeners
 * from the host context. onCreateView wires the bio child fragment, the pager and the tabs.
 * onResume starts loadPlayer and stores the request so onPause can cancel it. A flag set by
 * hideBioTopView is saved in the instance state and, on recreation, makes the bio fragment hide
 * its top view.
 */
package com.midavel.sib.composites;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayerPagerAdapter;
import com.midavel.sib.components.PlayerBioFragment;
import com.midavel.sib.components.PlayerProfileFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PlayerCompositeFragment extends BaseCompositeFragment {
    public PlayerPagerAdapter pagerAdapter;
    public PlayerBioFragment bioFragment;

    /**
     * These keys hold the same strings as PlayerActivity's intent extra keys.
     */
    public static final String ARGUMENTS_PLAYER_ID = "com.midavel.sib.composites.playeractivity.id";
    public static final String ARGUMENTS_PLAYER_CODE = "com.midavel.sib.composites.playeractvity.code";
    /**
     * Bundle key used to keep bioTopHidden across recreation.
     */
    public static final String HIDE_BIO_TOP = "hideProfile";
    public Request<PlayerStats> playerRequest;
    public boolean bioTopHidden = false;

    /**
     * Either value may be null, but loadPlayer throws if both are null.
     */
    public static PlayerCompositeFragment newInstance(String playerId, String playerCode) {
        final Bundle args = new Bundle();
        args.putString(ARGUMENTS_PLAYER_ID, playerId);
        args.putString(ARGUMENTS_PLAYER_CODE, playerCode);
        PlayerCompositeFragment fragment = new PlayerCompositeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sib_activity_player, container, false);

        // The flag is restored before the bio fragment is configured, so a recreated fragment
        // hides the top view again.
        if (savedInstanceState != null) {
            bioTopHidden = savedInstanceState.getBoolean(HIDE_BIO_TOP);
        }

        bioFragment = (PlayerBioFragment) getChildFragmentManager().findFragmentById(R.id.frag_player_bio);
        // bioFragment can be null here, which is why onSuccess also checks it before use.
        if (bioFragment != null) {
            bioFragment.setOnTeamSelectedListener(mOnTeamSelectedListener);
            if (bioTopHidden) {
                bioFragment.hideBioTopView();
            }
        }

        ViewPager viewPager = view.findViewById(R.id.vpPlayerProfile);
        viewPager.setOffscreenPageLimit(1);
        // pagerAdapter was created in onAttach, which runs before onCreateView, so it is already
        // set here.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hand the game listener to the profile page while it scrolls into view
                Fragment fragment =
                        pagerAdapter.getItem(position);
                // Only pages that are PlayerProfileFragment get the listener. This runs on every
                // scroll callback, so the same listener is set again and again while scrolling.
                if (fragment instanceof PlayerProfileFragment) {
                    ((PlayerProfileFragment) fragment).setOnGameSelectedListener(mOnGameSelectedListener);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabLayout tabLayout = view.findViewById(R.id.tabPlayerProfile);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter uses the child fragment manager so its pages are nested under this fragment
        // rather than the activity.
        pagerAdapter = new PlayerPagerAdapter(context, getChildFragmentManager());

        // Each listener is taken from the host only when the host implements that interface;
        // otherwise the inherited field keeps whatever value it already had.
        if (context instanceof OnTeamSelectedListener) {
            mOnTeamSelectedListener = (OnTeamSelectedListener) context;
        }
        if (context instanceof OnGameSelectedListener) {
            mOnGameSelectedListener = (OnGameSelectedListener) context;
        }
        pagerAdapter.setOnGameSelectedListener(mOnGameSelectedListener);
        // mTrackerObserver is passed to the adapter as it is at attach time, with no null check
        // here.
        pagerAdapter.registerObserver(mTrackerObserver);
    }

    @Override
    public void onPause() {
        // Cancels the request from the last resume or retry before the superclass pause runs.
        if (playerRequest != null) playerRequest.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores null when the fragment has no arguments.
        playerRequest = loadPlayer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(HIDE_BIO_TOP, bioTopHidden);
        super.onSaveInstanceState(outState);
    }

    public final Request<PlayerStats> loadPlayer() {
        // Without arguments nothing is loaded and null is returned, so playerRequest stays null
        // and onPause skips the cancel.
        if (getArguments() == null) {
            return null;
        }

        String playerId = getArguments().getString(ARGUMENTS_PLAYER_ID);
        String playerCode = getArguments().getString(ARGUMENTS_PLAYER_CODE);
        if (playerId == null && playerCode == null) {
            throw new IllegalArgumentException("com.midavel.sib.composites.PlayerCompositeFragment requires at least either ARGUMENTS_PLAYER_ID or ARGUMENTS_PLAYER_CODE to be passed in the intent");
        }
        showProgressDialog();
        return getSibProvider().statsInABox().getPlayerStats(playerId, playerCode, new ResponseCallback<PlayerStats>() {
            @Override
            public void onError(SibError error) {
                dismissProgressDialog();
                Log.e("SIBSDK ERROR", genericErrorMessage);
                showAlertDialog(getString(R.string.retry), genericErrorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request from this retry is stored in playerRequest, so onPause
                        // cancels it.
                        playerRequest = loadPlayer();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
            }

            @Override
            public void onSuccess(Response<PlayerStats> response) {
                // The adapter always receives the data, even when the bio fragment was not found.
                pagerAdapter.setData(response.getData());
                if (bioFragment != null) {
                    bioFragment.setPlayerBio(response.getData().getPlayer().getPlayerProfile(), response.getData().getPlayer().getTeamProfile());
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only records the flag. The bio fragment's top view is hidden only in onCreateView, so this
     * call takes effect when the view is next created, such as after recreation, since the flag is
     * saved in onSaveInstanceState.
     */
    public void hideBioTopView() {
        bioTopHidden = true;
    }
}
