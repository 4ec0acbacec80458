/*
 * Builds the app's dialogs: a progress indicator, a loading dialog, a single-button notice, two
 * two-button dialogs that allow video playback on mobile data, and an app-update dialog. Each
 * factory inflates a layout, wraps it in a Dialog styled with common_dialog and returns it without
 * showing it. Click listeners call the static helpers below, which dismiss the dialog first or
 * last and then act. The playback dialogs share the static NetworkUtil.mobilePlayAllowed flag,
 * which they only ever set to true. The update helpers either install an already downloaded APK or
 * start DownloadService, and the EventBus helpers back the two update click-listener classes.
 */
package com.tencent.nbagametime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.library.utils.NetworkUtil;
import com.tencent.nbagametime.App;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PlayerManager;
import com.tencent.nbagametime.model.BaseVideoItem;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.model.CheckVerRes.CheckVer;
import com.tencent.nbagametime.model.beans.DialogClickEvent;
import com.tencent.nbagametime.service.DownloadService;
import com.tencent.nbagametime.ui.widget.ACProgressFlower;

import de.greenrobot.event.EventBus;

public class DialogUtil {

  private DialogUtil() {
    
  }

  /**
   * Returns a configured but unshown indicator of size 100, with a white theme color and a dark
   * gray fade color.
   */
  public static ACProgressFlower createProgressFlower(final Activity activity) {
    return new ACProgressFlower.Builder(activity)
        .size(100)
        .themeColor(Color.WHITE)
        .fadeColor(Color.DKGRAY).build();
  }

  /**
   * Shows msg in tipTextView, and the inflated root fills the dialog window because the content is
   * set with MATCH_PARENT in both directions.
   */
  public static Dialog createLoadingDialog(Context context, String msg) {
    View v = View.inflate(context, R.layout.dialog_loading, null);
    LinearLayout layout = v.findViewById(R.id.dialog_root);
    TextView tipTextView = v.findViewById(R.id.tipTextView);
    tipTextView.setText(msg);
    Dialog loadingDialog = new Dialog(context, R.style.common_dialog);
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    return loadingDialog;
  }
  

  /**
   * Posts a DialogClickEvent built with false and res on the default EventBus, where the cancel
   * variant below uses true.
   */
  static void postUpdateConfirmEvent(CheckVerRes res, View clickV) {
    EventBus.getDefault().post(new DialogClickEvent(false, res));
  }

  static void postUpdateCancelEvent(CheckVerRes res, View clickV) {
    EventBus.getDefault().post(new DialogClickEvent(true, res));
  }

  /**
   * Only btn_ok closes this dialog, because it is not cancelable and the back key or an outside
   * touch does not dismiss it.
   */
  public static Dialog createSingleButtonDialog(Context context, String msg) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.dialog_singlebutton, null);
    LinearLayout layout = v
        .findViewById(R.id.dialog_root);
    TextView titleTextView = (TextView) v
        .findViewById(R.id.titleTextView);
    TextView msgTextView = (TextView) v
        .findViewById(R.id.msgTextView);
    msgTextView.setText(msg);
    // Bolds the title by faking bold on the paint, without changing the typeface.
    titleTextView.getPaint().setFakeBoldText(true);
    Button button1 = (Button) v.findViewById(R.id.btn_ok);
    Dialog loadingDialog = new Dialog(context, R.style.common_dialog);
    loadingDialog.setCancelable(false);
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    button1.setOnClickListener(v1 -> dismissAlertDialog(loadingDialog, v1));
    return loadingDialog;
  }
  

  static void dismissAlertDialog(Dialog dialog, View clickV) {
    dialog.dismiss();
  }
  

  /**
   * Button one only dismisses, while button two permits mobile-data playback and resumes the
   * player through resumeOnScroll.
   */
  public static Dialog createPlayerDialog(Context context, PlayerManager playerManager) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.dialog_twobutton, null);
    LinearLayout layout = v
        .findViewById(R.id.dialog_root);
    Dialog loadingDialog = new Dialog(context, R.style.common_dialog);
    loadingDialog.setCancelable(false);
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    TextView button1 = v.findViewById(R.id.btn_button1);
    TextView button2 = v.findViewById(R.id.btn_button2);
    button1.setOnClickListener(v1 -> dismissPlayerDialog(loadingDialog, v1));
    button2.setOnClickListener(v2 -> confirmPlayerAndDismiss(playerManager, loadingDialog, v2));
    return loadingDialog;
  }
  

  static void dismissPlayerDialog(Dialog dialog, View clickV) {
    dialog.dismiss();
  }
  
  /**
   * The flag is set before resumeOnScroll runs, so any check of it during that call already sees
   * true, and nothing in this class sets it back to false.
   */
  private static void confirmPlayerAndDismiss(PlayerManager playerManager, Dialog dialog, View clickV) {
    NetworkUtil.mobilePlayAllowed = true;
    playerManager.resumeOnScroll();
    dialog.dismiss();
  }

  /**
   * Uses the same two-button layout as createPlayerDialog, but confirming plays the given item in
   * the given view instead of resuming.
   */
  public static Dialog createPlayerUrlDialog(final Context context, final View playerView, BaseVideoItem playUrl, final PlayerManager playerManager) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.dialog_twobutton, null);
    LinearLayout layout = v
        .findViewById(R.id.dialog_root);
    Dialog loadingDialog = new Dialog(context, R.style.common_dialog);
    loadingDialog.setCancelable(false);
    loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    TextView button1 = v.findViewById(R.id.btn_button1);
    TextView button2 = v.findViewById(R.id.btn_button2);
    button1.setOnClickListener(v1 -> dismissUrlDialog(loadingDialog, v1));
    button2.setOnClickListener(v2 -> playUrlAndDismiss(playerManager, playerView, playUrl, loadingDialog, v2));
    return loadingDialog;
  }
  
  static void dismissUrlDialog(Dialog dialog, View clickV) {
    dialog.dismiss();
  }
  
  /**
   * Sets the permission flag before playItem, as confirmPlayerAndDismiss does before resuming.
   */
  static void playUrlAndDismiss(PlayerManager playerManager, View playerView, BaseVideoItem playUrl, Dialog dialog, View clickV) {
    NetworkUtil.mobilePlayAllowed = true;
    playerManager.playItem(playerView, playUrl);
    dialog.dismiss();
  }

  /**
   * isMustUpdate only decides the initial checkbox visibility, and the update-type check below can
   * hide the checkbox again.
   */
  public static Dialog createUpdateDialog(final Context context, final CheckVer checkVer, boolean isMustUpdate) {
    View view = View.inflate(context, R.layout.dialog_update, null);
    TextView tv_title = view.findViewById(R.id.titleTextView);
    TextView tv_version = view.findViewById(R.id.tv_version);
    TextView tv_content = view.findViewById(R.id.tv_content);
    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
    TextView tv_download = view.findViewById(R.id.tv_download);
    CheckBox mCBAutoUpdate = view.findViewById(R.id.cb_auto_update);
    TextView tv_installing = view.findViewById(R.id.tv_installing);
    LinearLayout linearLayout = view.findViewById(R.id.linear_layout);

    mCBAutoUpdate.setVisibility(isMustUpdate ? View.VISIBLE : View.GONE);

    // The raw string stays as the fallback when parsing fails, so "1048576" is shown formatted by
    // Formatter.formatFileSize, while a non-numeric size such as "12MB" is shown as given.
    String strSize = checkVer.getPackageSize();
    try {
      strSize = Formatter.formatFileSize(context, Long.parseLong(checkVer.getPackageSize()));
    } catch(Exception ignore) {
    }

    //version name
    tv_version.setText(String.format(context.getString(R.string.dialog_download_content), checkVer.getVersion(), strSize));
    //Title
    tv_title.setText(checkVer.getTitle());
    //content
    tv_content.setText(checkVer.getContent());

    Dialog mDialog = new Dialog(context, R.style.common_dialog);
    mDialog.setCancelable(false);
    mDialog.setContentView(view);
    // 弹框宽度为屏幕宽度减去60dp
    Window dialogWindow = mDialog.getWindow();
    // Sets the dialog window width to the screen width minus 60 dp converted to pixels, and the
    // height is left as the style gives it.
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 60);
    dialogWindow.setAttributes(lp);

    tv_cancel.setOnClickListener(v -> dismissUpdateDialog(mDialog, v));

    // Type "11", or type "12" on Wi-Fi, hides the button row and the checkbox and shows only the
    // install action. Any other case, such as "12" on mobile data, shows the button row and keeps
    // the checkbox as isMustUpdate set it.
    if (TextUtils.equals(checkVer.getUpdateType(), "11")
        || (TextUtils.equals(checkVer.getUpdateType(), "12") && NetUtil.isWifiConnected(context))) {
      linearLayout.setVisibility(View.GONE);
      tv_installing.setVisibility(View.VISIBLE);
      mCBAutoUpdate.setVisibility(View.GONE);
    } else {
      linearLayout.setVisibility(View.VISIBLE);
      tv_installing.setVisibility(View.GONE);
    }
    //立即更新
    tv_download.setOnClickListener(v ->onUpdateDownloadClick(mDialog, context, checkVer, v));
    //立即安装
    tv_installing.setOnClickListener(v -> onUpdateInstallClick(mDialog, context, checkVer, v));

    // Checking the box saves false and unchecking it saves true, under a key equal to the current
    // version name.
    mCBAutoUpdate.setOnCheckedChangeListener((buttonView, isChecked) -> saveAutoUpdatePref(context, buttonView, isChecked));
    return mDialog;
  }
  
  static void dismissUpdateDialog(Dialog dialog, View clickV) {
    dialog.dismiss();
  }
  
  /**
   * The dialog is dismissed before the file check. With app name "X" and version "2.1", the file
   * is "X2.1.apk", which is installed when complete and otherwise downloaded from getDownUrl with
   * an empty last argument.
   */
  static void onUpdateDownloadClick(Dialog dialog, Context context, CheckVer checkVer, View clickV) {
    dialog.dismiss();
    String fileName = context.getString(R.string.app_name) + checkVer.getVersion() + ".apk";
    if (isPackageComplete(context, fileName, checkVer)) {
      AppUtil.installApk(context, fileName);
    } else {
      DownloadService.start(context, fileName, checkVer.getDownUrl(), "");
    }
  }
  
  /**
   * Behaves exactly like onUpdateDownloadClick, so both actions install a complete file or else
   * start a download.
   */
  static void onUpdateInstallClick(Dialog dialog, Context context, CheckVer checkVer, View clickV) {
    dialog.dismiss();
    String fileName =  context.getString(R.string.app_name) + checkVer.getVersion() + ".apk";
    if (isPackageComplete(context, fileName, checkVer)) {
      AppUtil.installApk(context, fileName);
    } else {
      DownloadService.start(context, fileName, checkVer.getDownUrl(), "");
    }
  }
  
  /**
   * A null or non-numeric package size throws NumberFormatException and yields false, so the
   * caller starts a fresh download.
   */
  private static boolean isPackageComplete(Context context, String fileName, CheckVer checkVer) {
    try {
      return FileUtil.isFileComplete(context, fileName, Long.parseLong(checkVer.getPackageSize()));
    } catch (NumberFormatException e) {
      return false;
    }
  }

  private static void saveAutoUpdatePref(Context context, CompoundButton buttonView, boolean isChecked) {
    Prefs.with(context).putBoolean(AppUtil.getVersionName(context), !isChecked);
  }
}
