/*
 * Abstract activity for a player profile: a bio fragment sits above a tabbed ViewPager fed by
 * PlayerPagerAdapter. onCreate builds the adapter, pager and tabs, and every onResume calls
 * loadPlayer. loadPlayer reads the player id or code from the intent and fetches stats through the
 * shared network interface. On success the stats go to the adapter and the bio fragment, and the
 * custom tab views are applied again. On failure a retry alert repeats the load.
 */
package com.midavel.sib.composites;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.midavel.sib.R;
import com.midavel.sib.SibManager;
import com.midavel.sib.adapters.PlayerPagerAdapter;
import com.midavel.sib.components.PlayerBioFragment;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.ResponseCallback;
import com.midavel.sib.network.SibError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import nbacode.BaseActivity2;

public abstract class PlayerActivity extends BaseActivity2 implements OnTeamSelectedListener, OnGameSelectedListener {
  public PlayerPagerAdapter pagerAdapter;
  public PlayerBioFragment bioFragment;
  public ViewPager viewPager;
  public TabLayout tabLayout;

  /**
   * Intent extra keys read by loadPlayer; at least one of them must be present. Callers should use
   * these constants rather than retyping the strings, which must match exactly.
   */
  public static String INTENT_EXTRA_PLAYER_ID = "com.midavel.sib.composites.playeractivity.id";
  public static String INTENT_EXTRA_PLAYER_CODE = "com.midavel.sib.composites.playeractvity.code";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sib_activity_player);
    // The activity itself is the game-selection listener for the pages the adapter creates.
    pagerAdapter = new PlayerPagerAdapter(this, getSupportFragmentManager());
    pagerAdapter.setOnGameSelectedListener(this);
    bioFragment = (PlayerBioFragment) getSupportFragmentManager().findFragmentById(R.id.frag_player_bio);

    viewPager = findViewById(R.id.vpPlayerProfile);
    viewPager.setOffscreenPageLimit(1);
    viewPager.setAdapter(pagerAdapter);

    tabLayout = findViewById(R.id.tabPlayerProfile);
    // Tabs are created from the adapter's pages. GRAVITY_FILL together with MODE_FIXED spreads
    // them evenly across the width.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);

    customizeTabs();
  }

  /**
   * Replaces each current tab's content with the sib_layout_tab_item view. It runs once after
   * setup and again after data loads, so any tabs present at that time get the custom view.
   */
  public final void customizeTabs() {
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      tab.setCustomView(R.layout.sib_layout_tab_item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetching here rather than in onCreate reloads the player every time the activity returns to
    // the foreground.
    loadPlayer();
  }

  public final void loadPlayer() {
    String playerId = getIntent().getStringExtra(INTENT_EXTRA_PLAYER_ID);
    String playerCode = getIntent().getStringExtra(INTENT_EXTRA_PLAYER_CODE);
    // Either identifier alone is enough, and both are passed on even if one is null. Missing both
    // is a programming error and throws right away.
    if (playerId == null && playerCode == null) {
      throw new IllegalArgumentException("com.midavel.sib.composites.PlayerProfileActivity requires at least either INTENT_EXTRA_PLAYER_ID or INTENT_EXTRA_PLAYER_CODE to be passed in the intent");
    }
    showProgressDialog();
    SibManager.getInstance().getNetworkInterface().getPlayerStats(playerId, playerCode, new ResponseCallback<PlayerStats>() {
      @Override
      public void onError(SibError error) {
        dismissProgressDialog();
        // Unlike onSuccess, this path does not reapply the custom tabs; it only offers a retry.
        showAlertDialog(getString(R.string.retry), error.getLocalizedMessage(), new DialogInterface.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            loadPlayer();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
          }
        });
      }

      @Override
      public void onSuccess(Response<PlayerStats> response) {
        pagerAdapter.setData(response.getData());
        // The bio gets the player and team profiles from the same payload the adapter received.
        bioFragment.setPlayerBio(response.getData().getPlayer().getPlayerProfile(), response.getData().getPlayer().getTeamProfile());
        dismissProgressDialog();
        // Applies the custom tab views again now that the adapter holds data.
        customizeTabs();
      }
    });
  }
}
