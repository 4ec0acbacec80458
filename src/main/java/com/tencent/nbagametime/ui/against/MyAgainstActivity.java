/*
 * Displays rounds of left/right team pairings decoded from the JSON handed to start, and lets the
 * user enter, reset, resubmit and share predicted results for them. onResume asks
 * MyAgainstPresenter to load the data until a team map exists. The presenter answers through
 * showAgainst, which builds the AgainstAdapter and chooses submit or resubmit mode;
 * onAnswerSubmitted, showShareImage and the loading methods report later results. Sharing is
 * driven by layout: hiding the close button lets the global layout listener capture the title bar
 * and pairing view, then the logo is loaded and the presenter composes the image shown in a
 * ShareManager dialog. Several checks read the first pairing of round index 3 to decide whether
 * the match has ended.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.jalmetec.function.share.ShareActivity;
import com.jalmetec.function.widget.againstview.AgainstView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.AgainstRes;
import com.tencent.nbagametime.model.AnswerRes;
import com.tencent.nbagametime.model.GroupData;
import com.tencent.nbagametime.model.event.EventClickAnswerItem;
import com.tencent.nbagametime.model.event.EventClickPridict;
import com.tencent.nbagametime.model.event.EventPredictState;
import com.tencent.nbagametime.network.GsonDecoder;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.tauth.Tencent;

import java.util.Map;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAgainstActivity extends BaseActivity implements MyAgainstIView {

    @BindView(R.id.nbavsview)
    AgainstView mAgainstView;

    @BindView(R.id.imgReset)
    ImageView mImgReset;

    @BindView(R.id.root_linear)
    LinearLayout mRoot;

    @BindView(R.id.imgExample)
    ImageView mImgEx;

    @BindView(R.id.layout_resubmit)
    LinearLayout mResubmitLayout;

    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;

    /**
     * Its visibility doubles as the share trigger: GONE starts a capture in checkAndCapture, and
     * captureBitmaps sets it back to VISIBLE.
     */
    @BindView(R.id.btn_img_right)
    ImageView mBtnImgRight;

    @BindView(R.id.titleBar)
    Toolbar mTitleBar;

    @BindView(R.id.tv_resubmit)
    TextView mTvReSubmit;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.tv_share)
    TextView mTvShare;

    /**
     * Parts of the share image: background, QR code and app logo are decoded once in
     * loadShareBitmaps, while title and against are captured again on each share.
     */
    Bitmap titleBitmap, againstBitmap, backgroundBitmap, qrCodeBitmap, appLogoBitmap;

    AgainstAdapter adapter;
    AnswerPopup answerPopup;
    ExPopup examplePopup;
    /**
     * Set by onEventPredictState; a submit tap only sends answers while this is true.
     */
    private boolean predictFinished;
    private ShareManager shareManager;
    private IWXAPI wxApi;
    private Tencent tencent;
    private String logoUrl;
    private AgainstRes againstRes;
    /**
     * Null until showAgainst stores it; onResume and showLoading use that to tell whether the
     * content has been shown yet.
     */
    private Map<String, GroupData.TeamData> teamMap;
    private static final String KEY_AGAINST = "key_againstres";

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Passes the pairing data as raw JSON; onCreate decodes it back into AgainstRes, so the string
     * must match that model.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, MyAgainstActivity.class);
        intent.putExtra(KEY_AGAINST, json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myagainst);

        // If this yields null, the later loadAgainst call fails through fetchAgainst's error
        // branch.
        againstRes = GsonDecoder.fromJson(getIntent().getStringExtra(KEY_AGAINST), AgainstRes.class);
        setOnClickListeners(mTvSubmit,mTvShare, mTvReSubmit, mImgReset, mImgEx, mBtnImgRight);
        loadShareBitmaps();
        initSdks();

        // The listener fires on every layout pass, not once; it only acts after onViewClick hides
        // the close button for sharing.
        mBtnImgRight.getViewTreeObserver().addOnGlobalLayoutListener(this::checkAndCapture);
    }

    /**
     * Captures only while the close button is GONE; captureBitmaps makes it visible again, so the
     * following layout pass does not start a second capture.
     */
    private void checkAndCapture() {
        if (mBtnImgRight.getVisibility() == View.GONE) {
            captureBitmaps();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries the load on each resume until showAgainst has stored a team map, so coming back
        // from the share dialog after a successful load does not reload.
        if (teamMap == null) {
            ((MyAgainstPresenter) getPresenter()).loadAgainst(againstRes);
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view == mTvSubmit) {
            // Without a finished prediction the tap does nothing except show a toast, and that
            // only when the match has ended.
            if (predictFinished) {
                showLoading();
                AdobeCount.getInstance().trackPredictSubmit("2018", "季后赛预测提交");
                ((MyAgainstPresenter) getPresenter()).submitAnswer(adapter.getAnswerRes(), adapter.getAgainstRes(),
                        teamMap);
            } else {
                // Round index 3, first pairing, decides the ended state here and in the reset,
                // resubmit and showAgainst checks, so againstData needs at least four rounds.
                if (AgainstUtil.getMatchState(adapter.getAgainstRes().againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
                    ToastUtils.show("比赛已结束无法提交");
                }
            }
        } else if (view == mTvReSubmit) {
            if (AgainstUtil.getMatchState(adapter.getAgainstRes().againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
                ToastUtils.show("比赛已结束无法重新预测");
            } else {
                // Reopens editing: switches to submit mode, which also passes true to
                // adapter.setPredicted, then redraws.
                toggleSubmitState(true);
                adapter.notifyDataSetChanged();
            }
        } else if (view == mImgReset) {
            if (AgainstUtil.getMatchState(adapter.getAgainstRes().againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
                ToastUtils.show("比赛已结束");
            } else {
                adapter.resetAnswers();
                adapter.notifyDataSetChanged();
            }
        } else if (view == mImgEx) {
            showExamplePopup();
        } else if (view == mTvShare) {
            AdobeCount.getInstance().trackPredictShare("2018", "季后赛预测分享");
            // Hiding the button causes a layout pass; checkAndCapture then sees it GONE and
            // captures the title bar without it.
            mBtnImgRight.setVisibility(View.GONE);
        } else if (view == mBtnImgRight) {
            onBackPressed();
        }
    }


    @Override
    public void onRetry() {
        // Restores MODE_CONTENT, the same mode showAgainst uses when the bracket is first shown.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
    }

    @Override
    public void showLoading() {
        // Once content exists the spinner is laid over it; before that it takes the whole area.
        if (teamMap != null) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Both submit controls stay hidden until toggleSubmitState shows one of them again.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        mTvSubmit.setVisibility(View.GONE);
        mResubmitLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
        mTvSubmit.setVisibility(View.GONE);
        mResubmitLayout.setVisibility(View.GONE);
    }

    /**
     * true shows submit and reset and hides the resubmit row; false does the reverse. The adapter
     * gets the same flag, so this needs adapter to exist and is only reached after showAgainst.
     */
    private void toggleSubmitState(boolean enableSubmit) {
        if (enableSubmit) {
            mTvSubmit.setVisibility(View.VISIBLE);
            mResubmitLayout.setVisibility(View.GONE);
            mImgReset.setVisibility(View.VISIBLE);
        } else {
            mImgReset.setVisibility(View.GONE);
            mTvSubmit.setVisibility(View.GONE);
            mResubmitLayout.setVisibility(View.VISIBLE);
        }
        adapter.setPredicted(enableSubmit);
    }

    @Override
    public void showAgainst(AgainstRes res, Map<String, GroupData.TeamData> teamMap) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);

        this.teamMap = teamMap;
        // res.logo.phone must be present; the URL is kept for the share, and
        // loadLogoAndShare(false) only preloads it into logoBitmap.
        logoUrl = res.logo.phone.pic;
        loadLogoAndShare(false);

        adapter = new AgainstAdapter(res, teamMap, true, false, 0L);
        mAgainstView.setAdapter(adapter);


        // An ended match greys the resubmit button and swaps the reset icon, while the click
        // handlers still show their toasts.
        if (AgainstUtil.getMatchState(res.againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
            mTvReSubmit.setBackgroundResource(R.drawable.bg_against_btn_grey);
        }

        if (AgainstUtil.getMatchState(adapter.getAgainstRes().againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
            mImgReset.setImageResource(R.drawable.btn_reset_nor);
        } else {
            mImgReset.setImageResource(R.drawable.btn_reset);

        }

        // Example: if the saved answers filled no prediction, hasAnyPrediction is false and the
        // screen opens in submit mode; otherwise it opens in resubmit mode.
        toggleSubmitState(!AgainstUtil.hasAnyPrediction(res.againstData));

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onAnswerSubmitted(AnswerRes answerRes) {
        ToastUtils.show("已提交");
        // After a submit the screen returns to resubmit mode with the reset icon hidden.
        toggleSubmitState(false);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClickPridect(EventClickPridict clickPridict) {
        showAnswerPopup(clickPridict);
    }

    @Override
    protected void onDestroy() {
        // Covers the bitmaps captured and loaded here plus the static ShareActivity.pendingBitmap;
        // recycleBitmaps skips null or already recycled entries.
        recycleBitmaps(titleBitmap, againstBitmap, logoBitmap,
                backgroundBitmap, qrCodeBitmap, appLogoBitmap, ShareActivity.pendingBitmap);
        super.onDestroy();
    }

    private void initSdks() {
        // Registers the app id on the WXAPI handle, then creates the Tencent instance on the
        // application context; both are later handed to ShareManager.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getInstance());
    }

    /**
     * Decodes the fixed background, QR code and app logo used by the share image; onCreate calls
     * it once, before any capture can happen.
     */
    private void loadShareBitmaps() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.drawable.share_bg);

        if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
            qrCodeBitmap.recycle();
        }
        qrCodeBitmap = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.drawable.share_pic_qrcode);

        if (appLogoBitmap != null && !appLogoBitmap.isRecycled()) {
            qrCodeBitmap.recycle();
        }
        appLogoBitmap = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.drawable.share_logo_nbaapp);
    }

    /**
     * Order matters: the title bar is copied while the close button is GONE, the button is
     * restored, then the pairing view is copied and the logo step builds the image.
     */
    private void captureBitmaps() {
        // The loading overlay stays until shareBitmap or the presenter's failure path calls
        // onRetry.
        showLoading();
        mTitleBar.setDrawingCacheEnabled(true);
        mTitleBar.buildDrawingCache();

        if (titleBitmap != null && !titleBitmap.isRecycled()) {
            titleBitmap.recycle();
        }

        titleBitmap = Bitmap.createBitmap(mTitleBar.getDrawingCache());
        mTitleBar.setDrawingCacheEnabled(false);
        mBtnImgRight.setVisibility(View.VISIBLE);

        mAgainstView.setDrawingCacheEnabled(true);
        mAgainstView.buildDrawingCache();

        if (againstBitmap != null && !againstBitmap.isRecycled()) {
            againstBitmap.recycle();
        }

        againstBitmap = Bitmap.createBitmap(mAgainstView.getDrawingCache());
        mAgainstView.setDrawingCacheEnabled(false);

        loadLogoAndShare(true);
    }

    /**
     * With enableShare false the logo is only cached in logoBitmap. With true the share image is
     * built once the load ends, passing null as the logo on error or cancel, or at once when there
     * is no URL.
     */
    private void loadLogoAndShare(boolean enableShare) {
        if (enableShare && TextUtils.isEmpty(logoUrl)) {
            ((MyAgainstPresenter) getPresenter()).saveShareImage(this, titleBitmap, null, againstBitmap,
                    qrCodeBitmap, appLogoBitmap, backgroundBitmap);
            return;
        }


        Sketch.with(this).
                load(logoUrl, new LoadListener() {
                    @Override
                    public void onCompleted(LoadResult loadResult) {
                        // The previous logo is recycled before being replaced, since a later share
                        // loads it again.
                        if (logoBitmap != null && !logoBitmap.isRecycled()) {
                            logoBitmap.recycle();
                        }
                        logoBitmap = loadResult.getBitmap();
                        if (enableShare) {
                            ((MyAgainstPresenter) getPresenter()).saveShareImage(MyAgainstActivity.this, titleBitmap, logoBitmap, againstBitmap,
                                    qrCodeBitmap, appLogoBitmap, backgroundBitmap);
                        }

                    }

                    @Override
                    public void onError(ErrorCause errorCause) {
                        if (enableShare) {
                            ((MyAgainstPresenter) getPresenter()).saveShareImage(activity, titleBitmap, null, againstBitmap,
                                    qrCodeBitmap, appLogoBitmap, backgroundBitmap);
                        }
                    }

                    @Override
                    public void onCanceled(CancelCause cancelCause) {
                        if (enableShare) {
                            ((MyAgainstPresenter) getPresenter()).saveShareImage(activity, titleBitmap, null, againstBitmap,
                                    qrCodeBitmap, appLogoBitmap, backgroundBitmap);
                        }
                    }

                    @Override
                    public void onStarted() {

                    }
                }).commit();
    }

    /**
     * Last logo delivered by Sketch; recycled in onDestroy with the other bitmaps.
     */
    Bitmap logoBitmap;

    /**
     * Recycles every given bitmap that is not null and not yet recycled.
     */
    private void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    protected MyAgainstPresenter buildPresenter() {
        return new MyAgainstPresenter();
    }

    @Override
    public void showShareImage(Bitmap bitmap) {
        shareBitmap(bitmap);
    }

    /**
     * onRetry removes the loading overlay before the dialog opens; ShareManager is created on
     * first use and reused afterwards.
     */
    public void shareBitmap(Bitmap bitmap) {
        onRetry();
        if (shareManager == null) {
            shareManager = new ShareManager(this, wxApi, tencent);
        }
        shareManager.showImageShareDialog(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the Tencent SDK with shareManager as its listener, only once a
        // share has created the manager.
        if (shareManager != null && tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareManager);
        }
    }


    private void showAnswerPopup(EventClickPridict clickPridict) {
        // Created on first use and bound to the presenter and the adapter that exist at that
        // moment.
        if (answerPopup == null) {
            answerPopup = new AnswerPopup(this, (MyAgainstPresenter) getPresenter(), adapter);
        }

        answerPopup.showPredict(clickPridict, teamMap);
        answerPopup.showOnAnchor(mRoot, 3, 3);
    }

    private void showExamplePopup() {
        if (null == examplePopup) {
            examplePopup = new ExPopup(this);
        }
        examplePopup.showOnAnchor(mRoot, 3, 3);
    }

    /**
     * No thread mode is given, so EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void onEventAnswerItemCLick(EventClickAnswerItem eventClickAnswerItem) {
        if (answerPopup != null) {
            answerPopup.selectAnswer(eventClickAnswerItem.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPredictState(EventPredictState eventPredictState) {
        // Colours the submit button blue or grey to match whether it will act on a tap.
        if (eventPredictState.isPredictingFinish) {
            mTvSubmit.setBackgroundResource(R.drawable.bg_against_btn_blue);
            predictFinished = true;
        } else {
            mTvSubmit.setBackgroundResource(R.drawable.bg_against_btn_grey);
            predictFinished = false;
        }
        if (AgainstUtil.getMatchState(adapter.getAgainstRes().againstData.get(3).get(0)) == AgainstUtil.MATCH_STATE.END) {
            mImgReset.setImageResource(R.drawable.btn_reset_nor);
        } else {
            mImgReset.setImageResource(R.drawable.btn_reset);
        }
    }

    @Override
    protected void onAfterResume() {
        // Logs a page view with the analytics tracker after each resume.
        AdobeCount.getInstance().trackMyAgainstPage();
    }
}
