/*
 * Shows the about screen: the app version, a list of link rows from the presenter, and an update
 * row that starts a version check. initData relies on the views bound in initViews. It sets the
 * title, reads the version name and push token, then creates the AboutPresenter and loads the
 * about data. The presenter reports back through the AboutView methods. When a check reports a
 * newer version, an update dialog is shown, and the DialogClickEvent handled in onEvent starts
 * DownloadService with the apk name built here.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.model.beans.DialogClickEvent;
import com.tencent.nbagametime.presenter.AboutPresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.service.DownloadService;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.AboutView;
import com.tencent.nbagametime.utils.AppUtil;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.Toastor;

/**
 * Function : 关于
 */

public class AboutActivity extends BaseActivity implements AboutView {

    private TextView backButton;
    private ImageView logoView;
    private TextView titleView;
    private TextView updateTipView;
    private TextView versionView;

    private RelativeLayout updateLayout;
    private LinearLayout linksContainer;

    /**
     * pushToken starts empty, so checkVersion still gets a non-null token when fetchGuid throws.
     * apkFileName is set only by showCheckVersion and read by onEvent.
     */
    private String pushToken="",versionName,apkFileName;

    /**
     * The dialogs and the toast are created lazily on first use and reused after that.
     */
    private Dialog updateDialog;
    private Dialog loadingDialog;
    private Toast upToDateToast;

    private AboutPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initViews() {
        backButton =  (TextView) findViewById(R.id.back);
        logoView = (ImageView) findViewById(R.id.title_logo);
        titleView = (TextView) findViewById(R.id.title_name);

        updateLayout = (RelativeLayout) findViewById(R.id.update_layout);
        versionView = (TextView) findViewById(R.id.version_view);
        updateTipView = (TextView) findViewById(R.id.update_tip);
        linksContainer = (LinearLayout) findViewById(R.id.links_container);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.about);
        backButton.setText(R.string.back);
        logoView.setVisibility(View.GONE);
        setClickListeners(backButton,updateLayout);

        versionName = AppUtil.getVersionName(context);

        // A failing token lookup is logged and ignored so the screen still loads.
        try {
            pushToken = PushManagers.fetchGuid(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills the version_name format string with the installed version name.
        versionView.setText(String.format(getString(R.string.version_name),versionName));

        presenter = new AboutPresenter(this);
        presenter.loadAbout();

    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == backButton){
            finish();
        }else if (view == updateLayout){
            // While a download is in progress the version check is skipped and a toast is shown
            // instead.
            if (DownloadService.isDownloading) {
                Toastor.showNewShort(getResources().getString(R.string.new_apk_downing));
            } else {
                presenter.checkVersion(pushToken,versionName);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Built once with the checking message; the isShowing check below avoids showing an
        // already visible dialog again.
        if (loadingDialog ==  null){
            loadingDialog = DialogUtil.createLoadingDialog(this,getResources().getString(R.string.checking_version));
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showCheckVersion(CheckVerRes res) {
        // Update type "0" means no update: the tip hides and an up-to-date toast shows. Any other
        // value, including null, is treated as an available update.
        if (TextUtils.equals(res.getData().getUpdateType(),"0")){
            updateTipView.setVisibility(View.GONE);
            if (upToDateToast == null){
                upToDateToast = Toastor.createCustomToast(this,getResources().getString(R.string.already_new_ver));
            }
            upToDateToast.show();
        } else {
            updateTipView.setVisibility(View.VISIBLE);
            // For example, version 2.1 gives the fileName string followed by "2.1.apk".
            apkFileName = getString(R.string.fileName) + res.getData().getVersion() + ".apk";
            // The dialog is built from the first response that needs an update; later checks reuse
            // it even if the version data has changed.
            if (updateDialog == null ){
                updateDialog = DialogUtil.createUpdateDialog(context, res.getData(), false);
            }
            if (!updateDialog.isShowing()){
                updateDialog.show();
            }
        }
    }

    @Override
    public void showEmpty() {
        // Closes the checking dialog; hideLoading is empty, so this is the only place here that
        // dismisses it.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showAboutInfo(AboutBean aboutBean) {
        // A null bean or null data leaves the existing rows untouched.
        if (aboutBean != null && aboutBean.getData() != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Old rows are cleared before adding, so repeated loads do not duplicate links.
            linksContainer.removeAllViews();
            for (AboutBean.About about : aboutBean.getData()) {
                linksContainer.addView(createLinkView(about.getName(), about.getUrl(), inflater));
            }
        }
    }

    private View createLinkView(final String name, final String url, LayoutInflater inflater) {
        // Inflated with the container as parent but not attached, so the layout params fit the
        // LinearLayout while addView does the attaching.
        final View view = inflater.inflate(R.layout.item_about_link, linksContainer, false);
        ((TextView) view.findViewById(R.id.txt_link_name)).setText(name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(url, name, v);
            }
        });
        return view;
    }

    private void openLink(String url, String name, View view) {
        // Opens the url in WebActivity with the row name as title, the about string, and a
        // from_others marker.
        WebActivity.start(context, url,name,getString(R.string.about),"from_others");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so this assumes initData ran before the activity is
        // destroyed.
        presenter.unsubscribe();
    }

    /**
     * EventBus handler. The dialog is dismissed for either button. Only a non-cancel click starts
     * the download, using the event's own response data and the apkFileName from the last
     * showCheckVersion.
     */
    public void onEvent(DialogClickEvent event) {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (!event.isCancelClick) {
            DownloadService.start(this, apkFileName,
                    event.res.getData().getDownUrl(),
                    event.res.getData().getContent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts an about-page view on every resume, including returns from WebActivity.
        AdobeCount.getInstance().trackAboutPage();
    }
}
