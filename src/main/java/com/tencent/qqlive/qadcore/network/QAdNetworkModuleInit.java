/*
 * Registers the ad network layer's JCE configuration with NetworkConfig by passing a callback that
 * the network module calls for every request. The callback builds each request head from the
 * command ids together with app and device details gathered through the ad utility managers.
 * Finished requests return their error code unchanged, the login QQ uin is always reported as 0,
 * and dual-stack decisions are ignored. init must run after QADUtilsConfig has an app context,
 * because the context is read both at setup and on each head creation.
 */
package com.tencent.qqlive.qadcore.network;

import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.network.NetworkConfig;
import com.tencent.qqlive.ona.protocol.jce.QQVideoADJCECmd;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.route.RequestTaskInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.QUA;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;

public class QAdNetworkModuleInit
{
    /**
     * Sent in every request head as its decimal string form.
     */
    public static final int APPID = 1000005;

    public static void init()
    {
        NetworkConfig.setup(QADUtilsConfig.getAppContext(), QQVideoADJCECmd.class, new NetworkConfig.NetworkConfigCallback()
        {
            @Override
            public RequestHead createRequestHead(int cmdId, int cmdChannel, int cmdMarkId)
            {
                return createRepHead(cmdId, cmdChannel, cmdMarkId, QADUtilsConfig.getAppContext());
            }

            @Override
            public int onNetworkRequestFinish(int cmdId, int errorCode, Throwable throwable, RequestTaskInfo requestTaskInfo, JceStruct jceRequest, ResponseHead responseHead, JceStruct jceResponse)
            {
                return errorCode;
            }

            @Override
            public long getLoginQQUin()
            {
                return 0;
            }

            @Override
            public void onDualStackDecideFinish(int cmdId, DualDecideResultInfo dualDecideResultInfo)
            {

            }
        });
    }

    /**
     * The channel id is placed in the head's requestId field, and the guid is read fresh on each
     * call.
     */
    private static RequestHead createRepHead(int cmdId, int cmdChannel, int cmdMarkId, Context context)
    {
        RequestHead rh = new RequestHead();
        rh.requestId = cmdChannel;
        rh.cmdId = cmdId;
        rh.appId = String.valueOf(APPID);
        rh.guid = QAdDeviceInfoManager.getInstance().getGuid();
        rh.qua = createQUA();
        return rh;
    }

    /**
     * A new QUA is built for each request head, so values such as the network mode and the channel
     * reflect their state at the moment of the request rather than at init time.
     */
    private static QUA createQUA()
    {
        QUA qua = new QUA();
        qua.platformVersion = QAdDeviceUtils.platformVersion;
        qua.screenWidth = QAdDeviceUtils.sWidth;
        qua.screenHeight = QAdDeviceUtils.sHeight;
        qua.versionCode = String.valueOf(QADUtilsConfig.getVersionCode());
        qua.versionName = QADUtilsConfig.getVersionName();
        qua.platform = 3;
        qua.markerId = 1;
        qua.networkMode = QAdDeviceUtils.getGroupNetType();
        qua.imei = QAdDeviceUtils.getImei();
        qua.imsi = QAdDeviceUtils.getDeviceIMSI();
        qua.densityDpi = (int) QAdDeviceUtils.sDpi;
        qua.channelId = QAdAppConfigManager.getInstance().getAppChannel();
        qua.omgId = QAdDeviceInfoManager.getInstance().getOmgid();
        qua.deviceId = QAdDeviceUtils.getAndroidId();
        qua.deviceModel = QAdDeviceUtils.getHwMachine();
        qua.deviceType = 1;// 安卓为1
        qua.mac = QAdDeviceUtils.getMac();
        return qua;
    }
}
