/*
 * Shows the user center: login state in the header, today's check-in state, a row of entries, and
 * a list of items fetched by MePresenter. Entries that need a login call
 * LoginManager.requireLogin. When it returns false, the tapped view is kept in pendingClickView
 * and replayed in onResume once the user is logged in. onResume also refreshes the header and the
 * check-in state, and loads the list only while it is empty, because showData appends.
 * EventLoginState updates the header, and title taps are counted toward a hidden action.
 */
package com.tencent.nbagametime.ui.more.me;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MeRes;
import com.tencent.nbagametime.model.event.EventLoginState;
import com.tencent.nbagametime.network.Api;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.MeCenterAdapter;
import com.tencent.nbagametime.ui.adapter.provider.MeCenterProvider;
import com.tencent.nbagametime.ui.more.me.checkin.CheckinActivity;
import com.tencent.nbagametime.ui.more.me.collection.CollectionActivity;
import com.tencent.nbagametime.ui.more.me.feed.FeedBackActivity;
import com.tencent.nbagametime.ui.more.me.myfocus.MyFocusTeamActivity;
import com.tencent.nbagametime.ui.more.message.MyMsgActivity;
import com.tencent.nbagametime.ui.more.setting.SettingActivity;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class MeActivity extends BaseActivity<MeView, MePresenter> implements MeView{

    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_head)
    NBAImageView mImgHead;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.ly_follow)
    RelativeLayout mLyFollow;
    @BindView(R.id.ly_fav)
    RelativeLayout mLyFav;
    @BindView(R.id.ly_msg)
    RelativeLayout mLyMsg;
    @BindView(R.id.ly_setting)
    RelativeLayout mLySetting;
    @BindView(R.id.ly_feedback)
    RelativeLayout mLyFeedback;
    @BindView(R.id.rv_center)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_credit)
    RelativeLayout mLyCredit;
    @BindView(R.id.ly_badge)
    RelativeLayout mLyBadge;
    @BindView(R.id.ly_order)
    RelativeLayout mLyOrder;
    @BindView(R.id.btn_checkin)
    LinearLayout btnCheckin;
    @BindView(R.id.tv_checkin)
    TextView tvCheckin;
    @BindView(R.id.img_checkin)
    ImageView imgCheckin;
    @BindView(R.id.layout_header)
    View layoutHeader;

    private MeCenterAdapter adapter;
    private HorizontalDividerItemDecoration dividerDecoration;
    private String backText;

    /**
     * Backing list of the adapter. Here it is only ever appended to by showData, so it must be
     * loaded once per activity.
     */
    private Items items = new Items();

    /**
     * Entry tapped while logged out. handlePendingClick replays it on the next resume and clears
     * it there, whether or not it ran.
     */
    private View pendingClickView;//等待登录点击event

    /**
     * Read from prefs in initViews, with a default value when the key is absent.
     */
    private String cardUrl;

    private String creditCardUrl = "https://card.example/ccard/wap/cardwap/index.html?WT.mc_id=CAMPAIGN_ID";
    /**
     * Replaced in onResume when Api.host equals the fixed development host.
     */
    private String badgeUrl = "https://fans.example/app/badges";
    private String orderUrl = "https://store.example/member/ssoLogin/aol.htm?cid=app:marketing:more::mobile";

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        initViews();
        initHeader();
        // Title taps go to countTitleTaps rather than to onViewClick.
        mTvTitle.setOnClickListener(this::onTitleClick);
    }

    private void onTitleClick(View v) {
        countTitleTaps();
    }

    private void initHeader() {
        ThemeUtils.setMeHeaderBackground(layoutHeader);
    }

    private void initViews() {
        initBackButton();
        refreshCheckinState();
        cardUrl = Prefs.getInstance(activity).getString("pref_card","http://card.example/ccard/wap/cardwap/index.html?WT.mc_id=CAMPAIGN_ID");
        setOnClickListeners(mImgHead, mLyFav, mLyFeedback, mLyFollow, mLyMsg, mLySetting, mBtnBack, mLyCredit, btnCheckin, mLyBadge,mLyOrder);
        mTvTitle.setText(R.string.center);
        mImgHead.setOptions(7);
        adapter = new MeCenterAdapter(items);
        // The divider is built from the adapter, so the adapter must exist first; the null check
        // avoids creating a second decoration.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(activity, adapter);
        }
        mRecyclerView.setBackgroundColor(ColorUtil.getColor(activity, R.color.colorWhite));
        mRecyclerView.addItemDecoration(dividerDecoration);
        // Providers are registered before setAdapter so that MeRes.ItemsBean rows can be bound as
        // soon as items arrive.
        registerProviders();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }

    private void refreshCheckinState() {

        // The key joins "pref_checkin", the current uin and today's date as MM/dd/yyyy. The state
        // is therefore per user, and it reads false again once the local date changes. A missing
        // key counts as not checked in.
        boolean checkInState = Prefs.getInstance(activity).getBoolean("pref_checkin" + LoginManager.getInstance().getUin() + DateTime.now().toString("MM/dd/yyyy"), false);
        if (checkInState) {
            imgCheckin.setImageResource(R.drawable.my_icon_sign_ok);
            tvCheckin.setText("已签到");
        } else {
            imgCheckin.setImageResource(R.drawable.my_icon_sign_no);
            tvCheckin.setText("未签到");
        }
    }

    private void initBackButton() {
        backText = getIntent().getStringExtra("backtxt");
        // Only a non-empty label of at most two characters is used. For example, "Home" has four
        // characters, so the default back text is shown instead.
        if (!TextUtils.isEmpty(backText) && backText.length() <= 2) {
            mBtnBack.setText(backText);
        } else {
            mBtnBack.setText(getString(R.string.title_back));
        }
    }

    private void registerProviders() {
        adapter.register(MeRes.ItemsBean.class, new MeCenterProvider());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        refreshCheckinState();
        // When the host matches, badgeUrl switches to a test address for the rest of this
        // activity's life.
        if (TextUtils.equals(Api.host, "https://dev.api.example/")) {
            badgeUrl = "https://fans-test.example/app/badges";
        }
        // Fetching only while the list is empty stops repeated resumes from appending the same
        // items twice.
        if ( items == null|| items.isEmpty()) {
            getPresenter().loadUserCenter();
        }

        // Runs after refreshUserInfo, so a login finished in another screen opens the entry the
        // user first tapped.
        if (pendingClickView != null) {
            handlePendingClick();
        }
    }

    private void handlePendingClick() {
        // If the user is still logged out, for example after backing out of login, the tap is
        // dropped rather than kept.
        if (!LoginManager.getInstance().isNbaLogin()) {
            pendingClickView = null;
            return;
        }
        if (pendingClickView == mLyMsg) {
            MyMsgActivity.start(this,getString(R.string.me));
        } else if (pendingClickView == mLyFav) {
            CollectionActivity.start(this,getString(R.string.me));
        } else if (pendingClickView == mLyFollow) {
            MyFocusTeamActivity.start(activity,getString(R.string.me));
        } else if (pendingClickView == mLyOrder) {
            WebActivity.start(this, orderUrl, "我的订单", getString(R.string.me), "from_my_order", true, true, false);
        } else if (pendingClickView == mLyBadge) {
            WebActivity.start(this, badgeUrl, "我的徽章", getString(R.string.me), "from_qiumiquan", true, false, false);
        } else if (pendingClickView == mLyCredit) {
            WebActivity.start(this, creditCardUrl, "我的信用卡", getString(R.string.me), "from_my_card", true, true, false);
        }
        pendingClickView = null;
    }

    @Override
    protected void onViewClick(View v) {
        // Only the messages, settings and feedback entries set a name here; a non-empty name is
        // reported at the end.
        String mtaEvent = "";
        if (v == mBtnBack) {
            onBackPressed();
        } else if (v == mImgHead) {
            AdobeCount.sharedInstance().trackMyCenterExit();
            // The result is ignored: the avatar only asks for login and stores no pending click.
            LoginManager.getInstance().requireLogin(activity);
        } else if (v == mLyMsg) {
            mtaEvent = "pushControlClick";
            // On false the view is saved and the method returns before the report, so a deferred
            // message tap is never reported, not even when handlePendingClick later opens it.
            if (!LoginManager.getInstance(activity).requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            MyMsgActivity.start(this,getString(R.string.me));
        } else if (v == mLyFav) {
            if (!LoginManager.getInstance(activity).requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            CollectionActivity.start(this,getString(R.string.me));
        } else if (v == mLySetting) {
            SettingActivity.startWithBackText(this, getString(R.string.me));
            mtaEvent = "settingClick";
        } else if (v == mLyFollow) {
            if (!LoginManager.getInstance(activity).requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            MyFocusTeamActivity.start(activity,getString(R.string.me));
        } else if (v == mLyFeedback) {
            mtaEvent = "feedbackClick";
            FeedBackActivity.start(this,getString(R.string.me));
        } else if (v == mLyCredit) {
            if (!LoginManager.getInstance().requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            WebActivity.start(this, creditCardUrl, "我的信用卡", getString(R.string.me), "from_my_card", true, true, false);
        } else if (v == btnCheckin) {

            // Check-in opens without a login check; its state is read again from prefs on the next
            // onResume.
            CheckinActivity.start(this);

        } else if (v == mLyBadge) {
            if (!LoginManager.getInstance().requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            WebActivity.start(this, badgeUrl, "我的徽章", getString(R.string.me), "from_qiumiquan", true, false, false);
        } else if (v == mLyOrder) {
            if (!LoginManager.getInstance().requireLogin(activity)) {
                pendingClickView = v;
                return;
            }
            WebActivity.start(this, orderUrl, "我的订单", getString(R.string.me), "from_my_order", true, true, false);
        }

        if (!TextUtils.isEmpty(mtaEvent)) {
            MTAPropty.obtain().reportProperties("clickEvent","subMore", mtaEvent);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {
        // On failure only the list is hidden; the header and the entries stay usable.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showData(MeRes res) {
        // Null or empty responses leave the list and its visibility unchanged.
        if (res == null) return;
        if (res.items == null || res.items.isEmpty()) return;
        mRecyclerView.setVisibility(View.VISIBLE);
        // Appends rather than replaces, which is why onResume loads only while items is empty.
        items.addAll(res.items);
        adapter.notifyDataSetChanged();
    }

    private void refreshUserInfo() {
        // When logged in, the header shows the account's icon and nick; otherwise it shows the
        // default head image and the login prompt text.
        if (LoginManager.getInstance(activity).isNbaLogin()) {
            mImgHead.loadImage(LoginManager.getInstance(MeActivity.this).getLoginInfo().getIcon());
            mTvNick.setText(LoginManager.getInstance(MeActivity.this).getLoginInfo().getNick());
        } else {
            ThemeUtils.setUserDefaultHeadImage(mImgHead);
            mTvNick.setText(R.string.login);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(EventLoginState state) {
        // Refreshes the header when a login state event arrives, such as the one
        // LoginHelperActivity posts after a successful login.
        refreshUserInfo();
    }

    /**
     * Uptime of the previous title tap in milliseconds; 0 until the first tap.
     */
    long lastClickTime = 0;
    /**
     * Number of consecutive title taps that each came within 2000 ms of the one before.
     */
    int clickCount = 0;
    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().trackMyCenterEnter();
    }

    // nine title taps, each within 2 seconds of the last
    private void countTitleTaps() {
        // Trace: the first tap usually sees a gap of more than 2000 ms and sets the count to 0.
        // Nine further quick taps, ten in all, then reach 9, and any slower gap starts the count
        // over.
        long temp =SystemClock.uptimeMillis() - lastClickTime;
        lastClickTime = SystemClock.uptimeMillis();
        if (temp <= 2000) {
            clickCount++;
        } else {
            clickCount = 0;
        }

        // The count resets after the action fires, so another full run of taps is needed to
        // trigger it again.
        if (clickCount >= 9) {
            onSecretUnlock();
            clickCount = 0;
        }
    }

    private void onSecretUnlock() {
    }
}
