/*
 * Shows the about screen: the app version, a row that asks the server for a newer build, and a
 * list of entries from the server that each open a web page. onCreate inflates the layout, and
 * initView fills in the title, back label, version text and push token. onStart asks
 * AboutPresenter for the list only while none is held, and the presenter answers through
 * onAboutLoaded and onVersionChecked. A click on the version row starts a check unless a download
 * is running; any update type other than "0" shows an update dialog that is built once and then
 * reused.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

public class AboutActivity extends BaseActivity implements AboutView {

    @BindView(R.id.btn_back) TextView       mBackBtn;
    @BindView(R.id.tv_title) TextView       mTitleTv;

    @BindView(R.id.tv_version)       TextView       mVersionDesc;
    @BindView(R.id.rly_version_check) RelativeLayout mVersionCheckLayout;

    @BindView(R.id.ly_about_us) LinearLayout mProtocolContainer;


    /**
     * Null until the first onAboutLoaded. If the server returns an empty or null list, every
     * onStart asks for the list again.
     */
    private List<AboutBean.About> aboutItems;
    private String versionName;
    /**
     * Keeps its initial value when getPushToken throws, so checkVersion still gets a non-null
     * token.
     */
    private String pushToken = "";

    /**
     * Built on the first response that offers an update and reused after that, so later checks
     * show the dialog made from that first response's data.
     */
    private Dialog updateDialog;
    private String apkFileName;

    @Override
    protected AbsPresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply a different presenter through this
        // hook.
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about);
        initView();
    }

    /**
     * The via text travels under TeamActivity.KEY_BACK_BTN and becomes the back button's label in
     * initView.
     */
    public static void start(Context context, String via) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN, via);
        context.startActivity(intent);
    }

    private void initView() {
        mTitleTv.setText(R.string.about);
        setOnClickListeners(mBackBtn, mVersionCheckLayout);
        // If the caller gave no extra, this is null, and TextView shows null as empty text.
        String via = getIntent().getStringExtra(TeamActivity.KEY_BACK_BTN);
        mBackBtn.setText(via);
        versionName = AppUtil.getVersionName(activity);
        // A failure in the push manager is logged and swallowed so the screen still opens, and
        // pushToken keeps its initial value.
        try {
            pushToken = PushManagers.getInstance().getPushToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //版本号自定义
        mVersionDesc.setText(String.format(getString(R.string.about_version_args),versionName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches only while no list is held, so coming back from a web page opened here does not
        // reload rows that are already shown.
        if(ListUtil.isEmpty(aboutItems)) {
            ((AboutPresenter) getPresenter()).loadAboutList();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBackBtn) {
            finish();
        } else if (v == mVersionCheckLayout) {
            // While the download flag is set, the user gets a toast and no new check starts, so a
            // second update flow cannot begin during a download.
            if(DownloadService.isDownloading) {
                ToastUtils.showMessage(getResources().getString(R.string.about_var_downloading));
            } else {
                ((AboutPresenter) getPresenter()).checkVersion(pushToken, versionName);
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onVersionChecked(CheckVerRes.CheckVer ver) {
        if(TextUtils.equals(ver.getUpdateType(), "0")) {//当前是最新版本
            ToastUtils.showToast(R.string.about_was_latest_version);
        } else {
            // For example, an app name of "A" and version "2.0" give "A2.0.apk".
            apkFileName  = getString(R.string.app_name) + ver.getVersion() + ".apk";
            if(updateDialog == null) {
                updateDialog = com.tencent.nbagametime.utils.DialogUtil.createUpdateDialog(activity, ver, false);
            }
            // Showing only when the dialog is not visible stops a repeated check from calling show
            // on a dialog already on screen.
            if(!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    @Override
    public void onAboutLoaded(List<AboutBean.About>abouts) {
        this.aboutItems = abouts;
        // A null or empty result leaves the current rows as they are; otherwise the container is
        // emptied first, so a repeated load replaces the rows instead of adding duplicates.
        if(abouts != null && !ListUtil.isEmpty(abouts)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            mProtocolContainer.removeAllViews();
            for(AboutBean.About about : abouts) {
                mProtocolContainer.addView(createAboutItemView(about.getName(), about.getUrl(), inflater));
            }
        }
    }

    private View createAboutItemView(String name, final String url, LayoutInflater inflater) {
        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params, and addView in the caller attaches it.
        View itemView = inflater.inflate(R.layout.view_about_us, mProtocolContainer, false);
        TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
        nameView.setText(name);
        // Each row's listener captures that row's own name and url, so a tap opens the matching
        // entry.
        itemView.setOnClickListener(v -> {
            openWebPage(url, name, v);
        });
        return itemView;
    }

    void openWebPage(String url, String title, View v) {
        WebActivity.start(activity,url,title,"关于","from_about",false,false);
    }

    protected AboutPresenter newPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
