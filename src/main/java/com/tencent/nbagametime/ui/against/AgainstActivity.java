/*
 * Standalone screen that shows the playoff bracket through the shared presenter. It reloads on
 * every resume, on an EventPlayoffLoad bus event and on a tap of the error placeholder; the
 * presenter answers through showLoading, hideLoading, showError and showAgainst. Once a result has
 * been shown, againstRes stays set and the hide and error callbacks no longer replace the content,
 * so a failed reload leaves the last bracket visible. The back label text comes from the intent
 * built by start.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jalmetec.function.widget.againstview.AgainstView;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.model.event.EventClickFive;
import com.tencent.nbagametime.model.event.EventPlayoffLoad;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.pvcount.AdobeCount;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgainstActivity extends BaseActivity<AgainstIView, AgainstPresenter> implements AgainstIView{

  @BindView(R.id.nbavsview)
  AgainstView mAgainstView;
  @BindView(R.id.tv_myagainst)
  TextView mMyAgainst;
  @BindView(R.id.placeHolder)
  FlowLayout mFlowLayout;
  @BindView(R.id.imgExample)
  ImageView mImgEx;
  @BindView(R.id.imgSponsor)
  NBAImageView mImgSponsor;
  @BindView(R.id.tvBack)
  TextView mBack;


  /**
   * Created on the first EventClickFive and reused afterwards.
   */
  RecFivePopup recFivePopup;
  ExPopup exPopup;
  /**
   * Last bracket shown; null until the first showAgainst, and the switch that decides whether
   * loading and error states may take over the screen.
   */
  AgainstRes againstRes;

  private String backText;

  @Override
  protected AgainstPresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_against);
    setOnClickListeners(mMyAgainst, mImgEx, mBack);
    mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
    // Null when no text was passed, in which case the back label shows nothing.
    backText = getIntent().getStringExtra("backText");
    mBack.setText(backText);
  }

  private void onPlaceholderClick(View v, int position) {
    // retry from the error state
    if (position == FlowLayout.MODE_ERROR) {
      getPresenter().loadAgainst();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground, including the first after onCreate, so each visit
    // fetches fresh data.
    getPresenter().loadAgainst();
  }

  @Override
  protected void onViewClick(View v) {
    if (v == mMyAgainst) {
      // The bracket shown so far is serialised to JSON and passed to the next screen.
      MyAgainstActivity.start(this, GsonDecoder.toJson(againstRes));
    } else if (v == mImgEx) {
      showExPopup();
    } else if (v == mBack){
        finish();
    }
  }

  @Override
  public void showLoading() {
    // With data already on screen, MODE_LOADING_OVER_CONTENT is used instead of MODE_LOADING, so
    // a reload does not replace the bracket.
    if(againstRes != null) {
      mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true);
    } else {
      mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLoadData(EventPlayoffLoad event) {
    getPresenter().loadAgainst();
  }

  @Override
  public void hideLoading() {
    // Only clears the placeholder when nothing has been shown yet.
    if(againstRes == null) {
      mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }
  }

  @Override
  public void showError() {
    // Error only replaces an empty screen; with a bracket already shown, a failed reload keeps it.
    if(againstRes == null) {
      mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }
  }

  /**
   * Protected, so a subclass can override it to supply another presenter.
   */
  protected AgainstPresenter buildPresenter() {
    return new AgainstPresenter();
  }

  @Override
  protected void onAfterResume() {
    AdobeCount.sharedInstance().trackMyCenterMessage();
  }

  @Override public void showAgainst(AgainstRes data, Map<String, GroupData.TeamData> teamMap) {
    againstRes = data;
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
    // Falls back to an empty URL when the logo or its phone entry is missing.
    mImgSponsor.loadImage(data.logo != null && data.logo.phone != null ? data.logo.phone.pic : "");
    long lStopTime = 0;
    if (data.banner != null && data.banner.phone != null) {
      try {
        if (!TextUtils.isEmpty(data.banner.phone.imgStopTime)) {
          // imgStopTime is in seconds and is scaled to milliseconds, e.g. "30" becomes 30000;
          // empty, missing or non-numeric values leave 0.
          lStopTime = Long.valueOf(data.banner.phone.imgStopTime) * 1000;
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    // A new adapter is built for each result, carrying the team map and the stop time in
    // milliseconds.
    AgainstAdapter adapter = new AgainstAdapter(data,
      teamMap,
      false,
      true,
      lStopTime);
    mAgainstView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showFivePop(EventClickFive event) {
    if(recFivePopup == null) {
      recFivePopup = new RecFivePopup(this);
    }
    recFivePopup.showMatchFive(event);
    recFivePopup.showOnAnchor(mFlowLayout, 3, 3);
  }

  private void showExPopup() {
    if(exPopup == null) {
      exPopup = new ExPopup(activity);
    }
    // Both popups anchor to the placeholder layout with offsets 3 and 3.
    exPopup.showOnAnchor(mFlowLayout, 3, 3);
  }

  /**
   * The given text becomes the back label read in onCreate.
   */
  public static void start(Context context, String text) {
    Intent intent = new Intent(context, AgainstActivity.class);
    intent.putExtra("backText", text);
    context.startActivity(intent);
  }
}
