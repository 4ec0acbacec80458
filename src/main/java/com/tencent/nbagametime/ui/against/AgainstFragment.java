/*
 * Fragment form of the bracket screen, hosted in a HomeActivity, with the same presenter flow as
 * the activity plus three buttons that open web pages. Loads start whenever the fragment becomes
 * visible, on retry, on EventPlayoffLoad and on a tap of the error placeholder; the presenter
 * answers through showLoading, hideLoading, showError and showAgainst. Once showAgainst has set
 * againstRes, later hide and error callbacks leave the shown bracket in place. Tapping a matchup
 * opens a schedule dialog rather than a popup.
 */
package com.tencent.nbagametime.ui.against;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.widget.againstview.AgainstView;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.model.event.EventClickFive;
import com.tencent.nbagametime.model.event.EventPlayoffLoad;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.HomeActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.utils.AppsFlyerUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgainstFragment extends BaseFragment<AgainstIView, AgainstPresenter> implements
    AgainstIView {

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
  @BindView(R.id.tv_guess)
  TextView mGuessBtn;
  @BindView(R.id.tv_predicate)
  TextView mPredicateBtn;
  @BindView(R.id.tv_invite)
  TextView mInviteBtn;

  ExPopup exPopup;
  /**
   * Null until the first showAgainst; guards the loading and error states as in the activity.
   */
  AgainstRes againstRes;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_against;
  }

  @Override
  protected AgainstPresenter createPresenter() {
    // reportPageView only returns a new presenter.
    return reportPageView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setOnClickListeners(mMyAgainst, mImgEx, mGuessBtn, mPredicateBtn, mInviteBtn);
    mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
  }

  private void onPlaceholderClick(View v, int position) {
    // retry from the error state
    if (position == FlowLayout.MODE_ERROR) {
      getPresenter().loadAgainst();
    }
  }

  @Override
  protected void onViewClick(View v) {
    if (v == mMyAgainst) {
      String json = GsonDecoder.toJson(againstRes);
      MyAgainstActivity.start(getActivity(), json);
    } else if (v == mImgEx) {
      showExPopup();
    } else if (v == mGuessBtn) {
      // Each web button opens its page only after requireLogin returns true and the login info has
      // a non-empty custom id.
      if(LoginManager.getInstance().requireLogin(mContext)) {
        if(TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getCustomId()))  return;
        // Title and flags go to WebActivity; the invite page below differs in its second-to-last
        // flag, false instead of true.
        WebActivity.start(mContext, Api.buildUrl("nbah5/app5.4/guess/index"),
            "竞猜", "", "from_others", false, true, false);
        // Each open is logged to AppsFlyer under a short label for that page.
        AppsFlyerUtil.INSTANCE.logActivity(mContext, "竞猜");
      }
    } else if (v == mPredicateBtn) {
      if(LoginManager.getInstance().requireLogin(mContext)) {
        if(TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getCustomId()))  return;
        // The custom id is put into the query, e.g. id abc gives pred/index?customerId=abc.
        WebActivity.start(mContext,
            Api.buildUrl(String.format("nbah5/app5.4/pred/index?customerId=%s",
                LoginManager.getInstance().getLoginInfo().getCustomId())),
            "我的\nNBA季后赛预测", "", "from_others", false, true, false);
        AppsFlyerUtil.INSTANCE.logActivity(mContext, "季后赛预测");
      }
    } else if (v == mInviteBtn) {
      if(LoginManager.getInstance().requireLogin(mContext)) {
        if(TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getCustomId()))  return;
        WebActivity.start(mContext,
            Api.buildUrl("nbah5/app5.4/invite/index"),
            "邀请码", "", "from_others", false, false, false);
        AppsFlyerUtil.INSTANCE.logActivity(mContext, "邀请码");
      }
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Each time the fragment becomes visible the bracket is reloaded.
    getPresenter().loadAgainst();
  }

  @Override
  public void onRetry() {
    // A retry from the base class also reloads.
    super.onRetry();
    getPresenter().loadAgainst();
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
    if(againstRes == null) {
      mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }
  }

  @Override
  public void showError() {
    if(againstRes == null) {
      mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }
  }

  protected AgainstPresenter reportPageView() {
    return new AgainstPresenter();
  }

  @Override
  protected void onAfterResume() {
    AdobeCount.sharedInstance().trackMyCenterMessage();
  }

  @Override public void showAgainst(AgainstRes data, Map<String, GroupData.TeamData> teamMap) {
    againstRes = data;
    mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
    mImgSponsor.loadImage(data.logo != null && data.logo.phone != null ? data.logo.phone.pic : "");
    long lStopTime = 0;
    if (data.banner != null && data.banner.phone != null) {
      try {
        if (!TextUtils.isEmpty(data.banner.phone.imgStopTime)) {
          // Seconds to milliseconds as in the activity, e.g. "30" gives 30000; empty or
          // non-numeric input leaves 0.
          lStopTime = Long.valueOf(data.banner.phone.imgStopTime) * 1000;
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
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
    // The tapped matchup's left and right team ids open a schedule dialog under the tag
    // "playoffs"; event.data and both teams must be non-null.
    PlayOffsScheduleFragment.newInstance(event.data.teamLeft.id, event.data.teamRight.id).show(getChildFragmentManager(),
        "playoffs");
  }

  private void showExPopup() {
    if(exPopup == null) {
      exPopup = new ExPopup(mContext);
    }
    // Anchors to the host's popup anchor, so the fragment must be attached to a HomeActivity or
    // the cast throws.
    exPopup.showOnAnchor(((HomeActivity)getActivity()).getPopupAnchor(), 3, 3);
  }
}
