/*
 * Holds process-wide routing settings in static fields and forwards protocol hooks to a
 * host-supplied ConfigCallback. The host calls the public setters at startup. ProtocolPackage and
 * UnifiedProtocolUtils read the package-private getters and forwarders while building and decoding
 * packets. Every forwarder has a fallback when no callback is set: -1 for the command id, false, a
 * zero UIN, a null request head, -1 from onNetworkRequestFinish, or no action at all.
 * setConfigCallback must therefore run before any request is built or sent.
 */
package com.tencent.qqlive.route;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.RequestHead;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 路由配置类.
 *
 */
public class RouteConfig {
    /**
     * Also compared with the APPID field of each unified response; on a mismatch the response is
     * dropped.
     */
    private static int sQmfAppId = 10012;//默认值，实际使用中请调用setQMFParameters
    /**
     * Written as the one-byte PLATFORM field of the unified request header.
     */
    private static byte sQmfPlatform = 1;
    /**
     * Stays 0 until setQMFParameters is called, and is written as APPVERCODE in request headers.
     */
    private static int sAppVerCode;
    /**
     * Null until set; each forwarding method below checks it on every call.
     */
    private static ConfigCallback sConfigCallback;
    /**
     * Defaults that setDefaultServerAddress replaces only with non-empty values.
     */
    private static String sServerDomain = "acc.route.example";
    private static String sServerFixedIP = "203.0.113.114";
    private static boolean sServerEnableBlackList = true;
    /**
     * Null means no debug server; setDebugServerAddress sets and clears it.
     */
    private static ServerInfo sDebugServerInfo;
    /**
     * Null means getExecutorService falls back to the shared IO executor.
     */
    private static ExecutorService sExecutorService;
    private static boolean sEnableDualStackCheck = true;
    private static boolean sDebuggable;

    /**
     * 设置配置回调.
     *
     * @param configCallback non-null
     */
    public static void setConfigCallback(ConfigCallback configCallback) {
        // A null callback is ignored, so this method cannot clear an earlier callback.
        if (configCallback != null) {
            RouteConfig.sConfigCallback = configCallback;
        }
    }

    /**
     * 设置日志输出.
     *
     * @param logger non-null
     */
    public static void setLogger(Logger logger) {
        if (logger != null) {
            // Stores the logger in the Log class's static field; null keeps the current one.
            Log.sLogger = logger;
        }
    }

    /**
     * 设置全局Android context运行环境.
     *
     * @param context non-null
     */
    public static void setContext(Context context) {
        if (context != null) {
            // An Application is kept as is. Any other context is replaced by its application
            // context, so a short-lived context such as an Activity is not the one handed to
            // AppNetworkUtils.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            AppNetworkUtils.setAppContext(context);
        }
    }

    /**
     * 设置服务器域名和IP配置.
     *
     * @param serverDomain        服务器域名
     * @param serverFixedIP       服务器固定IP
     * @param enableServerBlackIp 是否启用黑名单
     */
    public static void setDefaultServerAddress(String serverDomain, String serverFixedIP,
                                               boolean enableServerBlackIp) {
        // Null or empty strings keep the current domain and IP. The blacklist flag is always
        // overwritten, so passing false turns it off even when both strings are empty.
        if (!TextUtils.isEmpty(serverDomain)) {
            sServerDomain = serverDomain;
        }
        if (!TextUtils.isEmpty(serverFixedIP)) {
            sServerFixedIP = serverFixedIP;
        }
        sServerEnableBlackList = enableServerBlackIp;
    }

    /**
     * 设置QMF关键参数.
     *
     * @param appId      AppId
     * @param appVerCode AppVerCode
     * @param platform   Platform
     */
    public static void setQMFParameters(int appId, int appVerCode, byte platform) {
        // No range checks are made. The appId must match the one echoed in responses, or
        // decodeUnifiedResponse returns null.
        sQmfAppId = appId;
        sQmfPlatform = platform;
        sAppVerCode = appVerCode;
    }

    /**
     * 设置debug下使用的服务器地址<br/>
     * 空白字符串视为清除。
     *
     * @param debugServerAddress 服务器地址.可以使用域名和ip地址，参考 {@code ServerInfo}
     */
    public static void setDebugServerAddress(String debugServerAddress) {
        // Whitespace-only input becomes null, so "  " and null both clear the debug server.
        if (debugServerAddress != null && debugServerAddress.trim().length() == 0) {
            debugServerAddress = null;
        }
        if (debugServerAddress == null) {
            sDebugServerInfo = null;
        } else {
            // Any other string is passed to ServerInfo as the address, with port 0 and a null
            // third argument.
            sDebugServerInfo = new ServerInfo(debugServerAddress, 0, null);
        }
    }

    /**
     * 设置请求线程池.默认ThreadManager的IO线程池
     *
     * @param executorService non-null
     */
    public static void setExecutorService(ExecutorService executorService) {
        if (executorService != null) {
            RouteConfig.sExecutorService = executorService;
        }
    }

    /**
     * 设置是否启用IPV6单双栈上报.
     *
     * @param enable 是否启用上报.默认启用
     */
    public static void setEnableDualStackCheck(boolean enable) {
        sEnableDualStackCheck = enable;
    }

    /**
     * 是否启用IPV6单/双栈上报.
     *
     * @return True:启用.False:禁止
     */
    public static boolean isEnableDualStackCheck() {
        return sEnableDualStackCheck;
    }

    /**
     * 设置是否处于debug调试环境.
     */
    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    /**
     * 是否处于Debug调试环境
     */
    public static boolean isDebuggable() {
        return sDebuggable;
    }

    static ExecutorService getExecutorService() {
        // The fallback is looked up on every call and never cached, so a later setExecutorService
        // still takes effect.
        if (sExecutorService == null) {
            return ThreadManager.getInstance().getIoExecutor();
        }
        return sExecutorService;
    }

    /**
     * Returns -1 without a callback, and ProtocolPackage.getCmdId passes that value through.
     */
    static int getRequestCmdId(com.qq.taf.jce.JceStruct request) {
        if (sConfigCallback != null) {
            return sConfigCallback.getRequestCmdId(request);
        } else {
            return -1;
        }
    }

    /**
     * Without a callback, no command id is accepted.
     */
    static boolean checkRequestCmdId(int cmdId) {
        if (sConfigCallback != null) {
            return sConfigCallback.checkRequestCmdId(cmdId);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when no callback is set; UnifiedProtocolUtils writes this value into the UIN field
     * as is.
     */
    static long getLoginQQUin() {
        if (sConfigCallback != null) {
            return sConfigCallback.getLoginQQUin();
        } else {
            return 0;
        }
    }

    static RequestHead createRequestHead(int cmdId, int fixedCmdId, int seqNo) {
        return createRequestHead(cmdId, fixedCmdId, seqNo, null);
    }

    /**
     * Returns null when no callback is set, which leaves RequestCommand.head null. A non-null
     * safeInfo overwrites the field on the callback's head; a null one keeps what the callback put
     * there.
     */
    static RequestHead createRequestHead(int cmdId, int fixedCmdId, int seqNo, SafeInfo safeInfo) {
        RequestHead requestHead = null;
        if (sConfigCallback != null){
            requestHead = sConfigCallback.createRequestHead(cmdId, fixedCmdId, seqNo);
            if (safeInfo != null){
                requestHead.safeInfo = safeInfo;
            }
        }
        return requestHead;
    }

    /**
     * Does nothing without a callback, as do sendRequest and onDualStackDecideFinish.
     */
    static void cancelRequest(Object taskData) {
        if (sConfigCallback != null) {
            sConfigCallback.cancelRequest(taskData);
        }
    }

    /**
     * Without a callback the request is never sent and onRequestCallback is never invoked, so the
     * caller never sees a completion.
     */
    static void sendRequest(int cmdId, String ua, Map<String, String> extOptions,
                            byte[] postData, OnRequestCallback onRequestCallback) {
        if (sConfigCallback != null) {
            sConfigCallback.sendRequest(cmdId, ua, extOptions, postData, onRequestCallback);
        }
    }

    static String getServerDomain() {
        return sServerDomain;
    }

    static String getServerFixedIP() {
        return sServerFixedIP;
    }

    static boolean isServerEnableBlackList() {
        return sServerEnableBlackList;
    }

    static int getQmfAppId() {
        return sQmfAppId;
    }

    static byte getQmfPlatform() {
        return sQmfPlatform;
    }

    static int getAppVerCode() {
        return sAppVerCode;
    }

    static ServerInfo getDebugServerAddress() {
        return sDebugServerInfo;
    }

    /**
     * The arguments are reordered to fit the callback's signature, which takes the response struct
     * before the response head and the request struct last. Without a callback the result is -1.
     */
    static int onNetworkRequestFinish(int retCode, int busiErrCode, Throwable t,
                                      RequestTaskInfo taskInfo, JceStruct requestJceStruct,
                                      ResponseHead responseHead,
                                      JceStruct responseJceStruct) {
        int errCode = -1;
        if (sConfigCallback != null) {
            errCode = sConfigCallback.onNetworkRequestFinish(retCode, busiErrCode, t, taskInfo,
                    responseJceStruct, responseHead, requestJceStruct);
        }
        return errCode;
    }

    static void onDualStackDecideFinish(int sockType, DualDecideResultInfo resultInfo) {
        if (sConfigCallback != null) {
            sConfigCallback.onDualStackDecideFinish(sockType, resultInfo);
        }
    }

    /**
     * 请求配置回调
     */
    public interface ConfigCallback {
        /**
         * 根据具体请求类，获取对应的业务协议号
         */
        int getRequestCmdId(JceStruct request);

        /**
         * 检测协议Id是否属于本请求配置协议Id
         *
         * @return true--属于, false--不属于
         */
        boolean checkRequestCmdId(int cmdId);

        /**
         * 获取当前已登录 QQ号，如果未登录则返回 0
         */
        long getLoginQQUin();

        /**
         * 创建RequestHead
         */
        RequestHead createRequestHead(int cmdId, int fixedCmdId, int seqNo);

        /**
         * 任务取消回调
         */
        void cancelRequest(Object taskData);

        /**
         * 网络请求发送
         *
         * @param cmdId              协议号
         * @param ua                 ua
         * @param extOptions         扩展参数
         * @param postData           post数据
         * @param onRequestCallback  请求回调
         */
        void sendRequest(int cmdId, String ua,
                         Map<String, String> extOptions, byte[] postData,
                         OnRequestCallback onRequestCallback);

        /**
         * 网络请求返回回调
         */
        int onNetworkRequestFinish(int retCode, int busiErrCode, Throwable t,
                                   RequestTaskInfo taskInfo, JceStruct responseJceStruct,
                                   ResponseHead responseHead,
                                   JceStruct requestJceStruct);

        /**
         * 单双栈IP选择完成回调
         */
        void onDualStackDecideFinish(int sockType, DualDecideResultInfo resultInfo);
    }
    /**
     * 网络请求回调
     */
    public interface OnRequestCallback {

        /**
         * 请求开始，通知调用者保留当前taskData，在请求失败回调时告诉给调用者
         *
         * @param taskData 请求传递的参数
         */
        void onRequestBegin(Object taskData);

        /**
         * 请求结束
         *
         * @param retCode    返回码, 0--成功, 其他为失败
         * @param ip         服务端IP
         * @param port       服务端端口
         * @param respHeader 响应头
         * @param rspBody    响应数据包体
         * @param tr         响应错误信息
         */
        void onRequestFinish(int retCode, String ip, byte[] port, int cost,
                             String respHeader, byte[] rspBody, Exception tr);
    }
    /**
     * 日志接口
     */
    public interface Logger {
        public void e(String tag, String msg);

        public void e(String tag, String msg, Throwable t);

        public void d(String tag, String msg);

        public void i(String tag, String msg);
    }
}
