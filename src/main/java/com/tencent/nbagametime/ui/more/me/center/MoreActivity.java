/*
 * Runs the "More" screen: a toolbar with a back button, fixed navigation rows, and sections whose
 * content comes from the server. onResume asks the presenter to load data, and the presenter
 * reports back through showMoreData. That method hides the optional rows, shows them again
 * according to the lists it receives, overwrites the static URLs with server values and rebuilds
 * the activity rows through addActivityItem. Row clicks go to onViewClick, which opens the
 * matching screen or web page and reports a click property. Ten clicks on the title within five
 * seconds copy the push token to the clipboard; that subscription is released in onDestroy.
 */
package com.tencent.nbagametime.ui.more.me.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MoreBean;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.against.AgainstActivity;
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity;
import com.tencent.nbagametime.ui.more.MorePresent;
import com.tencent.nbagametime.ui.more.MoreView;
import com.tencent.nbagametime.ui.more.me.center.activitylist.ActivityListActivity;
import com.tencent.nbagametime.ui.more.player.PlayerActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;

import java.util.concurrent.TimeUnit;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadResult;

import rx.Subscription;

/**
 * 更多界面
 */
public class MoreActivity extends BaseActivity implements MoreView {
    @BindView(R.id.ly_team)
    RelativeLayout mRlyTeam;
    @BindView(R.id.ly_player)
    RelativeLayout mRlyPlayer;
    @BindView(R.id.ly_date)
    RelativeLayout mRlyDate;
    @BindView(R.id.ly_vs)
    RelativeLayout mRlyVs;
    @BindView(R.id.tv_more_game_action)
    TextView mTvMoreGameAction;
    //游戏互动
    @BindView(R.id.rly_game_action)
    RelativeLayout mRlyGameAction;
    //活动
    @BindView(R.id.more_tv_action)
    TextView mTvAction;
    @BindView(R.id.rly_action)
    RelativeLayout mRlyAction;
    @BindView(R.id.more_tv_shop)
    TextView mTvShop;
    @BindView(R.id.rly_shop)
    RelativeLayout mRlyShop;
    @BindView(R.id.common_container)
    LinearLayout mCommonContainer;
    @BindView(R.id.ly_data)
    RelativeLayout mRlyData;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.toolbarTitle)
    TextView mTitle;
    /**
     * Holds the title-click stream so that onDestroy can unsubscribe it.
     */
    Subscription subscription;
    /**
     * Created the first time addActivityItem runs and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * These URLs are static, so when showMoreData replaces a default the new value is shared by
     * every instance of this screen for as long as the process lives.
     */
    private static String gameActionUrl = "https://cdn.games.example/#/start";
    private static String shopUrl="https://shop.example/member/ssoLogin/index.htm?cid=app:more::mobile";
    private static String dateUrl="https://m.league.example/importantdatetoapp/wap.htm";
    /**
     * Starts empty, so the matchup row stays hidden until the server supplies a type "10" content
     * URL.
     */
    private static String vsUrl="";
    private String backText = "";

    @Override
    protected AbsPresenter createPresenter() {
        // The presenter comes from the protected buildPresenter, so a subclass can supply a
        // different MorePresent.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Fetched once here and captured by the lambda below, which checks it for null before use.
        final ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Filled by start(); if the extra is missing or empty, the back button keeps its text from
        // the layout.
        backText = getIntent().getStringExtra("back");
        if (!TextUtils.isEmpty(backText)) {
            mBack.setText(backText);
        }

        mBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_more));
        // onViewClick matches the clicked view against these fields by identity to decide what to
        // open.
        setOnClickListeners(mRlyData, mRlyTeam, mRlyPlayer, mRlyDate, mRlyVs,
                mRlyGameAction, mRlyAction, mRlyShop,mBack);
        // 5 秒内点击标题 10 次，复制推送 token 到剪切板
        subscription = RxView.clicks(mTitle)
                .buffer(5, TimeUnit.SECONDS, 10)
                .filter(list -> list.size() >= 10)
                .subscribe(list -> {
                    // buffer emits a list each time 5 seconds pass or 10 clicks collect, whichever
                    // comes first, and the filter passes only full batches of 10. An empty token
                    // copies nothing and shows no toast.
                    String token = XGPushConfig.getToken(App.getInstance());
                    ClipData mClipData = ClipData.newPlainText("xgToken", token);
                    if (cm != null && !TextUtils.isEmpty(token)) {
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.show("token已复制到剪切板");
                    }
                });


    }

    /**
     * backTitle becomes the back button text of the opened screen.
     */
    public static void start(Context context, String backTitle) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("back", backTitle);
        context.startActivity(intent);
    }


    /**
     * Runs on every resume, so returning to this screen reloads the server sections and rebuilds
     * the activity rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MorePresent)getPresenter()).loadMoreData();
        MTAPropty.obtain().reportProperties("clickEvent", "mainPage", "moreClick");
    }

    /**
     * propty stays empty for the data row and the back button, so only team, player, shop, date
     * and matchup clicks send a subMore report.
     */
    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        String propty = "";
        if (v == mRlyData) {
            AgainstActivity.start(this, getString(R.string.footer_tab_more));

        } else if (v == mRlyTeam) {
            TeamActivity.start(this, getResources().getString(R.string.title_more), getResources().getString(R.string.title_team), "1");
            propty = "teamPageClick";
        } else if (v == mRlyPlayer) {
            PlayerActivity.start(this, getResources().getString(R.string.title_more));
            propty = "playerPageClick";

        } else if (v == mRlyGameAction) {//游戏互动
            // Read at click time, so it holds whatever URL the latest showMoreData stored.
            String url = gameActionUrl;
            // If requireLogin returns false, nothing is opened and nothing is reported.
            if (!LoginManager.getInstance(activity).requireLogin(activity)) {
                return;
            }
            WebActivity.start(this, url,
                    getString(R.string.more_msg_day_day_nba),
                    getResources().getString(R.string.title_more),
                    "from_day_day_nba", true, false, false);

        } else if (v == mRlyShop) {//NBA SHOP
            WebActivity.start(this, shopUrl,
                    getString(R.string.title_shop),
                    getResources().getString(R.string.title_more),
                    "from_nba_store", true, true, false);
            propty = "nbastoreClick";
        }else if(v == mRlyDate){//重要日期
            WebActivity.start(this, dateUrl,
                    getString(R.string.title_date),
                    getResources().getString(R.string.title_more),
                    "from_important_date", false, true, false);
            propty = "dateClick";
        }else if(v == mRlyVs){//对位图
            WebActivity.start(this, vsUrl,
                    getResources().getString(R.string.title_game_vs),
                    getResources().getString(R.string.title_more),
                    "match_vs", false, true, false);
            propty = "playoffsMatchupClick";
        }else if(v == mBack){
            finish();
        }
        if (!StrUtil.isEmpty(propty)) {
            MTAPropty.obtain().reportProperties("clickEvent", "subMore", propty);
        }
    }


    /**
     * Protected factory used by createPresenter. The onResume cast to MorePresent requires any
     * override to return a MorePresent.
     */
    protected MorePresent buildPresenter() {
        return new MorePresent();
    }

    @Override
    public void showMoreData(MoreBean.DataBean datum) {

        // A null payload leaves the current rows exactly as they are.
        if (datum == null) return;
        //复位缺省备用值
        this.mRlyVs.setVisibility(View.GONE);//对位图
        this.mTvMoreGameAction.setVisibility(View.GONE);//游戏互动标题
        mRlyGameAction.setVisibility(View.GONE);
        this.mTvAction.setVisibility(View.GONE);//更多活动标题

        //游戏互动
        if (!ListUtil.isEmpty(datum.getInteractive())) {
            mTvMoreGameAction.setVisibility(View.VISIBLE);
            mRlyGameAction.setVisibility(View.VISIBLE);
            // Only entries of type "10" with a non-empty URL count, and the last one wins. For
            // entries [type "10", url A] and [type "10", url B], gameActionUrl ends up as B.
            for (int i = 0; i < datum.getInteractive().size(); i++) {
                if (TextUtils.equals(datum.getInteractive().get(i).getType(), "10")) {
                    if (!StrUtil.isEmpty(datum.getInteractive().get(i).getUrl())) {

                        gameActionUrl = datum.getInteractive().get(i).getUrl();
                    }
                }
            }
        }
        /**
         * 活动
         */
        mCommonContainer.removeAllViews();
        // The container was cleared just above, so repeated calls replace the activity rows
        // instead of adding copies.
        if (!ListUtil.isEmpty(datum.getActivity())) {
            mTvAction.setVisibility(View.VISIBLE);
            for (int i = 0; i < datum.getActivity().size(); i++) {
                addActivityItem(datum.getActivity().get(i));
            }
        }

        /**
         * 购物
         */
        if (!ListUtil.isEmpty(datum.getShopping())) {

            this.mTvShop.setVisibility(View.VISIBLE);
            mRlyShop.setVisibility(View.VISIBLE);

            // Uses the same rule as the game section: the last type "10" entry with a non-empty
            // URL replaces shopUrl.
            for (int i = 0; i < datum.getShopping().size(); i++) {
                if (TextUtils.equals(datum.getShopping().get(i).getType(), "10")) {
                    if (!StrUtil.isEmpty(datum.getShopping().get(i).getUrl())) {
                        shopUrl = datum.getShopping().get(i).getUrl();
                    }
                }
            }
        }
        /**
         * 对位图
         */
        if (!ListUtil.isEmpty(datum.getContent())) {
            // The matchup row only becomes visible here; it was hidden at the start of this
            // method.
            for (int i = 0; i < datum.getContent().size(); i++) {
                if (TextUtils.equals(datum.getContent().get(i).getType(), "10")) {
                    String url = datum.getContent().get(i).getUrl();
                    if (!StrUtil.isEmpty(url)) {
                        vsUrl = url;
                    }
                    // The row is shown for any type "10" entry once vsUrl is non-empty; an entry
                    // with an empty url keeps the previous vsUrl.
                    if (!StrUtil.isEmpty(vsUrl)) {
                        mRlyVs.setVisibility(View.VISIBLE);
                    }

                }
            }

        }
    }

    /**
     * Inflates one row without attaching it, loads its icon in the background, wires its click
     * according to the item type, then appends it to the container. A row of any type other than
     * h5, list or news gets no click handler.
     */
    private void addActivityItem(MoreBean.DataBean.ActivityBean item) {
        if (inflater == null) {
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.include_more_item, mCommonContainer, false);
        final NBAImageView logo = (NBAImageView) view.findViewById(R.id.icon_item_logo);
        // The logo's own layout params object; the completion callback changes its width and
        // height and then applies it again.
        final ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) logo.getLayoutParams();
        LoadListener listener = new LoadListener() {
            @Override
            public void onCompleted(LoadResult loadResult) {
                final int width = loadResult.getImageAttrs().getWidth();//bitmap原始宽度
                final int height = loadResult.getImageAttrs().getHeight();//bitmap原始高度

                // Display height is fixed at 29dp and the width is h * bitmapWidth / bitmapHeight.
                // With h = 58 px and a 200x100 bitmap, ratio = 2.0 and width = 116.
                int h = DensityUtil.dp2px(activity, 29);//显示高度为29dp
                // Multiplying by 1.0 makes this a floating-point division, so an aspect ratio such
                // as 3:2 gives 1.5 instead of 1.
                double ratio = width * 1.0 / height;
                params.width = (int) (h * ratio);//根据高度和长宽比值计算宽度
                params.height = h;
                logo.setLayoutParams(params);
                // The bitmap reaches the logo only here. After a cancel or an error the logo keeps
                // its size from the layout and gets no image.
                logo.setImageBitmap(loadResult.getBitmap());

            }

            @Override
            public void onCanceled(CancelCause cancelCause) {

            }

            @Override
            public void onError(ErrorCause errorCause) {

            }

            @Override
            public void onStarted() {

            }
        };
        // The request starts when commit is called, and its results go to the listener above.
        Sketch.with(activity).load(item.getIcon(), listener)
                .commit();

        // A switch on a String throws NullPointerException when getType() returns null.
        switch (item.getType()) {
            case "h5"://跳webview
                RxView.clicks(view).subscribe(v -> openWebLink(item, v));

                break;
            case "list"://活动列表
                RxView.clicks(view).subscribe(v -> openActivityList(item, v));

                break;
            case "news"://新闻详情

                RxView.clicks(view).subscribe(v -> openNewsDetail(item, v));
                break;
            default:
                break;
        }

        mCommonContainer.addView(view);
    }

    /**
     * @param item 打开新闻详情页
     * @param v    View
     */
    private void openNewsDetail(MoreBean.DataBean.ActivityBean item, Void v) {
        // The item's own type string is passed on as the detail type.
        LDetailActivity.startWithFav(activity, item.getType(), item.getNewsId(),false,R.string.title_back, 0L, 0L, 1,false);
    }

    /**
     * @param item 跳web
     * @param v    view
     */
    private void openWebLink(MoreBean.DataBean.ActivityBean item, Void v) {
        WebActivity.start(activity,
                item.getUrl(), item.getTitle(),
                getResources().getString(R.string.title_more),
                "from_other_link", false, true, false);
    }

    /**
     * 打开活动列表
     *
     * @param item item
     * @param v    view
     */
    private void openActivityList(MoreBean.DataBean.ActivityBean item, Void v) {
        // The item's list is passed to the list screen.
        ActivityListActivity.start(activity, item.getList());
    }

    /**
     * The loading and error callbacks do nothing, so a failed load leaves the previous rows on
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    /**
     * Reports entry to this screen to the Adobe tracker after each resume.
     */
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackMoreEnter();
    }
    @Override
    protected void onDestroy() {
        // Stops the title-click stream before the activity is torn down.
        if(subscription!=null){
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
