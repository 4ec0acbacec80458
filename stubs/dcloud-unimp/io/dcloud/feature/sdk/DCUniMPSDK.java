// Stand-in for the DCloud uni-MP SDK (the mini-program runtime is not served). A downloaded .wgt package is
// released (copied) into the run folder for real, but there is no runtime to run it: initialization reports
// failure, no version information is known, and an opened mini-program closes at once without running.
package io.dcloud.feature.sdk;

import android.content.Context;
import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleMenuButtontCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import org.json.JSONObject;

/**
 * A single instance keeps the context and callbacks; the menu-button and event callbacks are
 * stored but never called, and openUniMP ignores its configuration and calls the close callback
 * before it returns.
 */
public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private Context context;
    private IUniMPOnCloseCallBack closeCallBack;
    private IOnUniMPEventCallBack eventCallBack;
    private IDCUniMPOnCapsuleMenuButtontCallBack menuButtonCallBack;

    public static DCUniMPSDK getInstance() { return INSTANCE; }

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface ICallBack {
        Object onCallBack(int code, Object pArgs);
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        if (callback != null) callback.onInitFinished(false);
    }

    public void setDefMenuButtonClickCallBack(IDCUniMPOnCapsuleMenuButtontCallBack callBack) { this.menuButtonCallBack = callBack; }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) { this.closeCallBack = callBack; }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) { this.eventCallBack = callBack; }

    private File runFile(String appid) {
        File dir = new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "unimp");
        dir.mkdirs();
        return new File(dir, appid + ".wgt");
    }

    public boolean isExistsApp(String appid) { return runFile(appid).exists(); }

    public JSONObject getAppVersionInfo(String appid) { return null; }

    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, ICallBack callBack) {
        int code;
        // The password is ignored, and the .wgt is copied whole rather than unpacked as the real
        // SDK does.
        try (InputStream in = new FileInputStream(configuration.wgtPath); OutputStream out = new FileOutputStream(runFile(appid))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            code = 1;
        } catch (Exception e) {
            code = -1;
        }
        if (callBack != null) callBack.onCallBack(code, null);
    }

    public IUniMP openUniMP(Context context, String appid) throws Exception {
        return openUniMP(context, appid, null);
    }

    public IUniMP openUniMP(Context context, final String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (closeCallBack != null) closeCallBack.onClose(appid);
        return new IUniMP() {
            @Override public String getAppid() { return appid; }
            @Override public boolean isRuning() { return false; }
            @Override public boolean closeUniMP() { return false; }
        };
    }
}
