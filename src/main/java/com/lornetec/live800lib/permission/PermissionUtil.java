/*
 * Dialog and probe helpers for the permission flow. showPermissionReasonDialog explains why a
 * permission is needed and calls back only on confirmation; it delegates to a dialog from
 * SdkConfig when one is set. showSettingsDialog sends the user to the app's system settings page
 * through openAppSettings. haveAudioPermission and haveCameraPermission are probes that work only
 * below M. They try to use the microphone or camera directly and treat any failure as no
 * permission.
 */
package com.lornetec.live800lib.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.lornetec.live800sdk.res.StringRes;
import com.lornetec.live800lib.sdk.config.SdkConfig;
import com.lornetec.live800lib.live800sdk.sdk.LivOnConfirmedListener;
import com.lornetec.live800lib.live800sdk.sdk.LivPermissionReasonDialog;
import com.lornetec.live800lib.live800sdk.util.LogSDK;

/**
 * PermissionUtil
 */

public class PermissionUtil {

    /**
     * 展示系统相关的权限说明提示弹框
     * @param activity 当前所依赖的acivity
     * @param permission Permission的分类
     * @param listener 回调方法
     */
    public static void showPermissionReasonDialog(final Activity activity, final LivPermissionReasonDialog.Permission permission, final LivOnConfirmedListener listener) {
        // 判断参数合法性，开发者有时候传入的activity可能为空，这里判断一下。
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }
        // 如果有外部设置的LivPermissionReasonDialog实现，优先调用外部实现。如果没有，才调用内部实现。
        LivPermissionReasonDialog dialog = SdkConfig.getInstance().getPermissionReasonDialog();

        // The switch always sets the message before it is used, because the default branch throws.
        String message = "";
        // 获取资源对象。
        Resources resources = activity.getResources();
        // 根据Permission的分类，显示不同的提示信息。
        switch (permission) {
            // Each of the four handled Permission values maps to its own reason string.
            case CAMERA:
                message = resources.getString(StringRes.cameraPermissionReason);
                break;
            case RECORD_VIDEO:
                message = resources.getString(StringRes.videoPermissionReason);
                break;
            case RECORD_AUDIO:
                message = resources.getString(StringRes.audioPermissionReason);
                break;
            case READ_EXTERNAL_STORAGE:
                message = resources.getString(StringRes.storagePermissionReason);
                break;
            default:
                // Any other enum value throws before a dialog is shown; a null permission fails at
                // the switch itself.
                throw new IllegalStateException("Unexpected value: " + permission);
        }
        // 如果没有外部设置的LivPermissionReasonDialog实现，调用内部实现。
        if (dialog == null) {
            // 获取ApplicationContext对象。
            final Context context = activity.getApplicationContext();
            // 实例化Builder方式的AlertDialog对象。
            new AlertDialog.Builder(activity)
                    // 显示权限说明信息。
                    .setMessage(message)
                    // 确认后回调listener，并关闭Dialog。
                    .setPositiveButton(context.getString(StringRes.reasonDialogConfirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener runs before the dialog is dismissed.
                            listener.onConfirmed();
                            dialog.dismiss();
                        }
                    })
                    // 拒绝时只关闭Dialog。
                    .setNegativeButton(context.getString(StringRes.reasonDialogCancel), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // Cancelling only dismisses, so the listener is never called. The
                            // dialog keeps the builder's default cancelability, so the back key
                            // also closes it without a callback.
                            dialog.dismiss();
                        }
                    })
                    // 正式调用AlertDialog的show()方式，显示提示信息。
                    .show();
        } else {
            // 如果有，调用外部实现。
            // 调用参数包括四个，分别是：当前所依赖的acivity，Permission的分类，提示信息，回调方法。其中回调方法参考内部实现即可。
            dialog.showPermissionReasonDialog(activity, permission, message, listener);
        }
    }

    /**
     * permissionName is substituted into the message format string. When finishActivity is true the activity
     * finishes after either button. The back key cannot dismiss the dialog, so one button must be
     * chosen.
     */
    public static void showSettingsDialog(String permissionName, final Activity activity, final boolean finishActivity) {
        // 判断参数合法性，开发者有时候传入的activity可能为空，这里判断一下。
        if (activity == null) {
            throw new IllegalArgumentException("activity is null.");
        }

        // The application context is used only to read strings; the builder itself takes the
        // activity.
        final Context context = activity.getApplicationContext();
        // 实例化Builder方式的AlertDialog对象。
        new AlertDialog.Builder(activity)
                // 设置Dialog的标题。
                .setTitle(context.getString(StringRes.settingsDialogTitle))
                // 设置Dialog的提示信息。
                .setMessage(String.format(context.getString(StringRes.settingsDialogMessage), permissionName))
                // 设置跳转到系统设置页面按钮的回调事件。
                .setPositiveButton(context.getString(StringRes.settingsDialogGoToSettings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开系统setting界面
                        PermissionUtil.openAppSettings(activity);
                        // 需要时关闭当前activity。
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                // 设置取消按钮的回调事件。
                .setNegativeButton(context.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭提示弹框
                        dialog.dismiss();
                        // 需要时关闭当前activity。
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                // 设置按下手机返回键不响应。
                .setCancelable(false)
                // 调用AlertDialog的show()方式，显示提示信息。
                .show();
    }

    public static boolean haveAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These probes run only below M; from M on, the call throws.
            throw new RuntimeException("haveCameraPermission method require SDK_INT < M.");
        }
        // Records 8000 Hz mono 16-bit PCM from the microphone, into a buffer twice the platform's
        // minimum size.
        int frequency = 8000;
        @SuppressLint("InlinedApi")
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
        @SuppressLint("InlinedApi")
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

        int bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
        @SuppressLint("MissingPermission")
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelConfiguration, audioEncoding, bufferSize * 2);

        int recordingState;
        try {
            // A failure to start recording, or any state other than recording afterwards, counts
            // as no access, and the recorder is released.
            audioRecord.startRecording();
            recordingState = audioRecord.getRecordingState();
        } catch (Exception e) {
            audioRecord.release();
            return false;
        }
        if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        }
        byte[] buffer = new byte[bufferSize];
        int lenght = 0;
        try {
            // Reads continue until more than 10000 bytes have been seen with no change inside any
            // buffer. For example, with a 640-byte buffer, 15 reads total 9600 and the 16th
            // reaches 10240, so the probe returns false.
            do {
                audioRecord.read(buffer, 0, bufferSize);
                // 每次读取后重新比较，出现不同的采样值说明确实在录音
                int former = 9999;
                for (int j = 0; j < bufferSize; j++) {
                    byte current = buffer[j];
                    if (former != 9999) {
                        if (former != current) {
                            // Any two neighbouring bytes that differ count as real input. The
                            // return still passes through finally, which stops and releases the
                            // recorder.
                            return true;
                        }
                    }
                    lenght++;
                    former = buffer[j];
                }
            } while (lenght <= 10000);
            return false;
        } finally {
            try {
                // If stop throws, the error is logged and release still runs.
                audioRecord.stop();
            } catch (Exception e) {
                LogSDK.postException(e);
            }
            audioRecord.release();
        }
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The app-details settings screen is opened for this app's own package through a
        // "package:" URI.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static boolean haveCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Like the audio probe, this throws on M and later.
            throw new RuntimeException("haveCameraPermission method require SDK_INT < M.");
        }
        boolean result = true;
        Camera camera = null;
        try {
            // Camera.open returns the first back-facing camera, or null if there is none; a null
            // then fails in getParameters, which the catch turns into false. Reading and writing
            // the parameters back exercises the camera beyond just opening it.
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            result = false;
        }
        if (camera != null) {
            // The camera is released whenever it was opened, including after a failure while
            // setting parameters.
            camera.release();
        }
        return result;
    }
}
