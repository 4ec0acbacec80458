/*
 * Shows the app version, a list of about links fetched from the server and a version-check row. On
 * start it asks the presenter for the link list while none is held, and rebuilds the link
 * container from each result, with every row opening its URL in a web screen. Tapping the version
 * row starts a version check unless a download is running. The result either shows a toast when no
 * update is needed or shows a single update dialog that is reused across checks.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.service.DownloadService;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;
import com.tencent.nbagametime.ui.widget.DialogUtil;

import java.util.List;

public class AboutNBAActivity extends BaseActivity implements AboutNBAView {
    @BindView(R.id.lbtn_back)
    TextView mBackBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_version)
    TextView mVersionDesc;
    @BindView(R.id.rly_version_check)
    RelativeLayout mVersionCheckLayout;
    @BindView(R.id.ly_about_us)
    LinearLayout mProtocolContainer;

    private String versionName;
    /**
     * Starts as an empty string so checkVersion still gets a value if reading the token throws in
     * initView.
     */
    private String pushToken = "";

    /**
     * Created on the first result that offers an update and reused afterwards; it is shown only
     * when not already showing, so repeated taps do not stack dialogs.
     */
    private Dialog updateDialog;
    private String apkFileName;

    //列表为空时在onStart中重新加载
    private List<AboutBean.About> aboutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about);
        initView();
    }

    /**
     * The back label travels under TeamActivity.KEY_BACK_BTN and becomes the back button's text in
     * initView.
     */
    public static void start(Context context, String backText) {
        Intent intent = new Intent(context, AboutNBAActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN, backText);
        context.startActivity(intent);
    }

    private void initView() {
        mTitleTv.setText(R.string.aboutnba);
        setOnClickListeners(mBackBtn, mVersionCheckLayout);

        String mBackBtnString = getIntent().getStringExtra(TeamActivity.KEY_BACK_BTN);
        mBackBtn.setText(mBackBtnString);

        // The version name and push token are read once here and then reused for every version
        // check.
        versionName = AppUtil.getVersionName(activity);
        try {
            pushToken = PushManagers.getInstance().getPushToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the version name into the about_version_args format string for display.
        mVersionDesc.setText(String.format(getString(R.string.about_version_args), versionName));
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to this screen; a null or empty stored list keeps the check
        // true, so the next start retries the fetch.
        super.onStart();

        //获取关于列表数据
        if (ListUtil.isEmpty(aboutList)) {
            ((AboutNBAPresenter) getPresenter()).loadAboutList();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBackBtn) {
            finish();

        } else if (v == mVersionCheckLayout) {
            // isDownloading is a static flag on DownloadService; while it is set, a toast is shown
            // and no new check starts.
            if (DownloadService.isDownloading) {
                ToastUtils.showText(getResources().getString(R.string.about_var_downloading));
            } else {
                ((AboutNBAPresenter) getPresenter()).checkVersion(pushToken, versionName);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showCheckVersionResult(CheckVerRes.CheckVer checkVerRes) {
        // TextUtils.equals is null-safe, so a null updateType also falls through to the
        // update-dialog path.
        if (TextUtils.equals(checkVerRes.getUpdateType(), "0")) {//无需更新
            ToastUtils.show(R.string.about_was_latest_version);
            return;
        }
        apkFileName = getString(R.string.app_name) + checkVerRes.getVersion() + ".apk";
        if (updateDialog == null) {
            // The dialog is built from the first update result only; later results reuse it
            // unchanged.
            updateDialog = com.tencent.nbagametime.utils.DialogUtil.createUpdateDialog(activity, checkVerRes, false);
        }
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected AbsPresenter createPresenter() {
        // Delegates to createAboutPresenter so a subclass can supply a different presenter.
        return createAboutPresenter();
    }

    @Override
    public void showAboutList(List<AboutBean.About> aboutList) {
        // Stored even when null or empty, which is what lets onStart retry the load.
        this.aboutList = aboutList;
        //空判断
        if (aboutList != null && !ListUtil.isEmpty(aboutList)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Old rows are cleared first, so a repeated load replaces the links instead of
            // appending duplicates.
            mProtocolContainer.removeAllViews();
            for (AboutBean.About solution : aboutList) {
                View view = createAboutItem(solution.getName(), solution.getUrl(), inflater);
                mProtocolContainer.addView(view);
            }
        }
    }

    private View createAboutItem(String name, String url, LayoutInflater inflater) {
        // Inflated against the container for its layout params but not attached; addView in
        // showAboutList attaches it.
        View view = inflater.inflate(R.layout.view_about_us, mProtocolContainer, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);
        view.setOnClickListener(view1 -> {
            //打开网页
            openAboutPage(url, name, view1);
        });
        return view;
    }

    private void openAboutPage(String url, String name, View view) {
        //跳转关于NBA的二级页面
        WebActivity.start(activity, url, name, "关于", "from_about", false, false, false);
    }

    /**
     * Overridable factory that createPresenter calls.
     */
    protected AboutNBAPresenter createAboutPresenter() {
        return new AboutNBAPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
