/*
 * Decides what happens once the click id is known: if the target app is installed, it opens the
 * app directly when its action URL passes the whitelist, and otherwise shows a confirm dialog.
 * When the app is not installed, or the activity is unusable, it saves the deep-link and report
 * fields through the deep-link helper instead. Confirm, cancel and a successful open each send an
 * effect report tagged with the click id. Call onAttach before tryShowDialog; onDetach drops the
 * activity and dismisses any open dialog.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcommon.split_page.report.EffectReporter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdInsideDeepLinkOpenAppHelper;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUtils;

public class AdSplitPageDialogPresenter {

    /**
     * Non-null only between onAttach and onDetach; while null, tryShowDialog takes the
     * not-installed branch.
     */
    private Activity mActivity;
    private Dialog mConfirmDialog;
    private AdSplitPageParams mAdDetailParams;
    /**
     * mAdDetailParams and mClickId are stored by tryShowDialog and read later by the report
     * methods, including from dialog callbacks.
     */
    private String mClickId;

    public void onAttach(Activity activity) {
        mActivity = activity;
    }

    public void onDetach() {
        mActivity = null;
        dismissDialog();
    }

    public void tryShowDialog(AdSplitPageParams params, String clickId) {
        // Also false when the activity is missing or finishing; with non-null params that case
        // saves the deep-link fields just like an uninstalled app.
        boolean appInstalled = mActivity != null && !mActivity.isFinishing() && params != null
                && Utils.isAppInstall(mActivity, params.getPackageName(), params.getPackageActionUrl());
        if (appInstalled) {
            mAdDetailParams = params;
            mClickId = clickId;
            // A non-empty URL that passes the whitelist opens the app without asking.
            boolean skipDialog = shouldOpenDirectly(mAdDetailParams.getPackageActionUrl());
            if (skipDialog) {
                tryOpenApp();
            } else {
                // Any earlier dialog is dismissed first, so mConfirmDialog holds at most one.
                dismissDialog();
                mConfirmDialog = OpenAppUtil.openAppWithDialog(mActivity, mAdDetailParams.getPackageActionUrl(), mAdDetailParams.getPackageName(), false, new OpenAppUtil.OpenAppWithDialogListener() {
                    @Override
                    public void onOpenConfirm() {
                        reportOnDialogConfirm();
                    }

                    @Override
                    public void onOpenCancel() {
                        reportOnDialogCancel();
                    }

                    @Override
                    public void onOpenFinish(boolean success) {
                        // A failed open sends no report.
                        if (success) {
                            reportOnOpenAppSuccess(true);
                        }
                    }
                });
            }
        } else {
            if (params != null){
                // Skipped when params are null; otherwise hands the ad and report fields to the
                // deep-link helper for later use.
                QAdInsideDeepLinkOpenAppHelper.saveDeepLinkParams(getAdCorner(params), params.getAdType(), params.getActType(),
                        params.getAdEffectReport(), params.getAdClickReport(), params.getAdReportKey(), params.getAdReportParams(),
                        String.valueOf(params.getAdChannelId()), params.getSeq(), params.getAbsSeq(), params.getAdPos(),
                        params.getAdId(), params.getAdClickExtraInfo(), params.getAdExperimentMap());
            }

        }
    }

    /**
     * Wraps the package name, app name, action URL and coordinates string into the AdCorner and
     * PackageAction shapes the helper takes.
     */
    private AdCorner getAdCorner(AdSplitPageParams params) {
        PackageAction message = new PackageAction();
        message.coordinatesStr = params.getCoordinatesStr();
        message.url = params.getPackageActionUrl();
        AdCorner ret = new AdCorner();
        ret.packageName = params.getPackageName();
        ret.packageAction = message;
        ret.appName = params.getAppName();
        return ret;
    }

    private void dismissDialog() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    private void tryOpenApp() {
        // Tries the scheme URL first, then a launch by package name, where launchAPP returning 0
        // counts as success; e.g. an empty action URL skips straight to the launch.
        boolean success = false;
        if (mAdDetailParams != null && !TextUtils.isEmpty(mAdDetailParams.getPackageActionUrl())) {
            success = OpenAppUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageActionUrl());
        }

        // fall back to launching the app by package name
        if (!success && (mAdDetailParams != null)) {
            success = AppUtils.launchAPP(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageName()) == 0;
        }

        if (success) {
            reportOnOpenAppSuccess(false);
        }
    }

    private boolean shouldOpenDirectly(String url) {
        return !TextUtils.isEmpty(url) && OpenAppUtil.checkAppConformWhiteList(url);
    }

    private void reportOnDialogConfirm() {
        // Reports need stored params and a non-empty click id; a confirm sends event 195 and a
        // cancel sends 196 through the same call.
        if (mAdDetailParams != null && !TextUtils.isEmpty(mClickId)) {
            AdReport report = mAdDetailParams.getAdEffectReport();
            String adId = mAdDetailParams.getAdId();
            String posId = mAdDetailParams.getAdPos();
            String adReportKey = mAdDetailParams.getAdReportKey();
            String adReportParams = mAdDetailParams.getAdReportParams();
            EffectReporter.reportEffectAndThirdParty(adId, report, posId, String.valueOf(195), mClickId, adReportKey, adReportParams);
        }
    }

    private void reportOnDialogCancel() {
        if (mAdDetailParams != null && !TextUtils.isEmpty(mClickId)) {
            AdReport report = mAdDetailParams.getAdEffectReport();
            String adId = mAdDetailParams.getAdId();
            String posId = mAdDetailParams.getAdPos();
            String adReportKey = mAdDetailParams.getAdReportKey();
            String adReportParams = mAdDetailParams.getAdReportParams();
            EffectReporter.reportEffectAndThirdParty(adId, report, posId, String.valueOf(196), mClickId, adReportKey, adReportParams);
        }
    }


    private void reportOnOpenAppSuccess(boolean hasDialog) {
        if (mAdDetailParams != null && !TextUtils.isEmpty(mClickId)) {
            int eventId;
            // 191 when the app was opened from the dialog, 187 when it was opened directly by
            // tryOpenApp.
            if (hasDialog) {
                eventId = 191;
            }else {
                eventId = 187;
            }
            AdReport report = mAdDetailParams.getAdEffectReport();
            String adId = mAdDetailParams.getAdId();
            String posId = mAdDetailParams.getAdPos();
            String adReportKey = mAdDetailParams.getAdReportKey();
            String adReportParams = mAdDetailParams.getAdReportParams();
            EffectReporter.reportEffectAndThirdParty(adId, report, posId, String.valueOf(eventId), mClickId, adReportKey, adReportParams);
        }
    }
}
