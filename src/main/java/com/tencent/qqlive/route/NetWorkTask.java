/*
 * Runs one request to the route server on an executor thread and reduces its outcome to a single
 * result code. run checks the request, command id and network, packs the request into bytes,
 * builds headers and a host/port address, then startConnect and sendRequest pass an http URL to
 * RouteConfig.sendRequest with this object as callback. RouteConfig returns a cancel handle
 * through onRequestBegin and the raw HTTP outcome through onRequestFinish, which decodes the reply
 * or maps the failure to a code. Each failure and each decoded reply ends in onFinish, which
 * informs the listener, NACManager and RouteConfig; the cancel flag silences them.
 */
package com.tencent.qqlive.route;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.route.jce.ResponseCommand;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class NetWorkTask implements RouteConfig.OnRequestCallback, Runnable {

    private static final String TAG = "NetWorkTask";

    private int mTaskId;
    private volatile boolean mIsCanceled;
    /**
     * A value of -1 means no command id was supplied; isParamsInvalid then derives it from
     * mCmdRequest and fails the task with -864 if the result is still negative.
     */
    private volatile int mCmdId = -1;
    private int mIsAuto = 0;
    private JceStruct mCmdRequest;
    private ServerInfo requestServerInfo;
    private INetworkListener mINetworkListener;
    /**
     * Transport handle from onRequestBegin; cancelTask can abort the transport call only once this
     * is non-null, and a cancel before that only sets the flag.
     */
    private volatile Object requestResult;

    // for NAC
    private long netWorkRequestTime;
    /**
     * NAC state in which the server was chosen; startConnect compares it with DOMAIN, and
     * getNextNacTaskAddress replaces it when it switches servers.
     */
    public int log_NACState;
    public long log_sendDataSize;
    public long log_recvDataSize;
    //连接时间戳
    public long log_connStartTime;
    //准备开始发送数据时间戳
    public long log_sendDataStartTime;
    //准备开始接收数据时间戳
    public long log_recvDataStartTime;
    //任务结束时间戳
    public long log_EndTime;
    private int mRequestContentType;
    IProtocolListener mProtocolListener;

    /**
     * Set in sendRequest and read in onFinish; because the value is per thread, onFinish sees the
     * address only when it runs on the thread that called sendRequest, and get returns null
     * otherwise.
     */
    public ThreadLocal<String> mConnectIp = new ThreadLocal<>();

    private SafeInfo mSafeInfo;
    private BusinessHead mBusinessHead;

    /**
     * ip is the server to contact, and nacState records how it was chosen; a cmd id of -1 is kept
     * until setCmdId is called.
     */
    public NetWorkTask(ServerInfo ip, int taskId, int nacState) {
        mTaskId = taskId;
        mIsCanceled = false;
        requestServerInfo = ip;
        log_NACState = nacState;
    }

    public int getTaskId() {
        return mTaskId;
    }

    @Override
    public void run() {
        // Start time that accompanies every success or failure report sent to NACManager for this
        // server.
        netWorkRequestTime = System.currentTimeMillis();

        // Each check calls onFinish with its own error code before returning true, so run only has
        // to stop.
        if (isParamsInvalid()) {
            return;
        }

        if (mIsCanceled) {
            return;
        }

        if (isNetworkInvalid()) {
            return;
        }

        // package data
        {
            byte[] requestData = getRequestDataBuffer();
            if (requestData == null) {
                return;
            }
            log_sendDataSize = requestData.length;
            // All four timestamps start equal; only log_EndTime moves later, when a non-empty,
            // non-text response arrives.
            log_EndTime = log_recvDataStartTime = log_sendDataStartTime = log_connStartTime = System.currentTimeMillis();

            // add header
            Map<String, String> header = getRequestHeaderMap();
            // run
            TaskAddress taskAddress = convertTaskAddress(requestServerInfo.ip);
            // Takes the converted address, which startConnect may replace before anything is sent.
            startConnect(taskAddress, requestData, header);
        }
    }

    protected void startConnect(TaskAddress taskAddress, byte[] requestData, Map<String, String> header) {
        android.util.Log.e(TAG, "run: nacState = " + log_NACState + ", taskAddress = " + taskAddress);
        // In DOMAIN state the address is a host name, which is resolved here while the parsed port
        // is kept; an empty lookup result abandons this server and moves to the next NAC server.
        if (log_NACState == NACManager.NACState.DOMAIN.getValue()) { // NAC_DOMAIN_STATE
            String realIp = DNSLookupManager.getIPByName(taskAddress.getDestAddress());
            if (!Utils.isEmpty(realIp)) {
                taskAddress.setDestAddress(realIp);
            } else {
                taskAddress = getNextNacTaskAddress();
            }
        }

        sendRequest(requestData, header, taskAddress);
    }

    protected TaskAddress getNextNacTaskAddress() {
        Log.i(TAG, "getNextNacTaskAddress");
        // Reports the current server as failed using its start time, then restarts the clock so
        // the next report measures the new server only.
        NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, false);
        netWorkRequestTime = System.currentTimeMillis();
        requestServerInfo = NACManager.getInstance().getIPServer();
        log_NACState = NACManager.getInstance().getState();
        return convertTaskAddress(requestServerInfo.ip);
    }

    /**
     * 通过 http 发送请求
     */
    protected void sendRequest(byte[] requestData, Map<String, String> header, TaskAddress taskAddress) {
        String url;
        String dst = taskAddress.getDestAddress();
        mConnectIp.set(dst);
        String finalDst = convertIPV6Url(dst);
        url = "http://" + finalDst + ":" + taskAddress.getDestPort();

        Log.d(TAG, "run: destAddress = " + dst + ", finalIp = " + finalDst + ", url = " + url);
        RouteConfig.sendRequest(mTaskId, url, header, requestData, this);
    }

    /**
     * @Description: 提早判断cmd,提早返回.
     */
    private boolean isParamsInvalid() {
        // A missing server address or request object fails with -802 after a 50 ms pause.
        if (requestServerInfo.ip == null || mCmdRequest == null) {
            SystemClock.sleep(50);
            onFinish("", -802, null, null, null);
            return true;
        }

        // Without a preset id, the id is taken from the request object; a preset id must pass
        // RouteConfig.checkRequestCmdId. Both failures give -864.
        if (mCmdId < 0) {
            mCmdId = RouteConfig.getRequestCmdId(mCmdRequest);
            if (mCmdId < 0) {
                onFinish("", -864, null, null, null);
                return true;
            }
        } else {
            if (!RouteConfig.checkRequestCmdId(mCmdId)) {
                onFinish("", -864, null, null, null);
                return true;
            }
        }
        return false;
    }

    /**
     * @Description: 检测网络状态
     */
    private boolean isNetworkInvalid() {
        // With no active network the task fails with -800 after a 50 ms pause, before any
        // packaging work is done.
        if (!AppNetworkUtils.isNetworkActive()) {
            SystemClock.sleep(50);
            onFinish("", -800, null, null, null);
            return true;
        }
        return false;
    }

    /**
     * @Description: 包装请求包
     */
    private byte[] getRequestDataBuffer() {
        byte[] requestData;
        RequestCommand request;
        try {
            // Failure in packaging, or a null result from encoding, yields -863 and a null return
            // that makes run stop.
            request = ProtocolPackage.packageRequest(mCmdId, mTaskId, mCmdRequest, mIsAuto, mBusinessHead, mSafeInfo);
            request.head.contentType = mRequestContentType;
        } catch (Exception e) {
            onFinish("", -863, e, null, null);
            return null;
        }

        requestData = UnifiedProtocolUtils.encodeUnifiedRequest(request, mTaskId);
        if (requestData == null) {
            onFinish("", -863, null, null, null);
            return null;
        }
        return requestData;
    }


    /**
     * 对ipv6地址添加 [ ]
     */
    public static synchronized String convertIPV6Url(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        // IPv6 literals need brackets in a URL so their colons are not read as a port separator;
        // for example, "fe80::1" becomes "[fe80::1]".
        if (IPAddressUtil.isIPv6LiteralAddress(ip)) {
            // ip6 if url need add '[ip]'
            return "[" + ip + "]";
        }
        return ip;
    }

    /**
     * @Description: 添加指定串去访问服务器相应的服务
     */
    private Map<String, String> getRequestHeaderMap() {
        Map<String, String> headerFields = null;
        // The Host header is sent only when the server entry names a host, so a request addressed
        // by IP can still reach the right virtual server.
        if (!TextUtils.isEmpty(requestServerInfo.host)) {
            headerFields = new HashMap<>();
            headerFields.put("Host", requestServerInfo.host);
        }

        if (headerFields == null) {
            headerFields = new HashMap<>();
        }
        // Every request carries its command id as a header, resolved by isParamsInvalid before
        // this is called.
        headerFields.put("JceGodId", String.valueOf(mCmdId));
        return headerFields;
    }

    /**
     * 取消整个网络任务
     */
    public void cancelTask() {
        // The flag alone makes onRequestFinish and onFinish return without notifying anyone.
        mIsCanceled = true;
        if (requestResult != null) {
            // The transport cancel runs on the route executor instead of on the caller's thread.
            RouteConfig.getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    RouteConfig.cancelRequest(requestResult);
                }
            });
        }
    }

    @Override
    public void onRequestBegin(Object handle) {
        requestResult = handle;
    }

    @Override
    public void onRequestFinish(int result, String url, byte[] requestData, int responseCode, String contentType, byte[] responseData, Exception exception) {
        // A result for a cancelled task is dropped before any decoding.
        if (isCanceled()) {
            return;
        }

        // Zero means the HTTP exchange completed; any other value is a transport failure handled
        // in the else branch.
        if (responseCode == 0) {
            // 网络通
            if (isHtmlPage(contentType)) {
                // A content type starting with "text" means an unexpected text page; the task
                // fails with -803 and carries the body as the exception message.
                String content = "";
                if(responseData != null){
                    content = new String(responseData);
                }
                onFinish(url, -803, new Exception(content), null, null);
            } else if (responseData == null || responseData.length <= 0) {
                // An empty body gives -840.
                onFinish(url, -840, null, null, null);
            } else {
                log_recvDataSize = responseData.length;
                log_EndTime = System.currentTimeMillis();
                // 解析
                int[] resultCode = new int[1];
                byte[] data = null;
                // A decode failure is only logged; data stays null and is passed on, so the branch
                // below reports it using resultCode.
                try {
                    data = UnifiedProtocolUtils.decodeUnifiedResponse(responseData, resultCode);
                } catch (Throwable e) {
                    Log.e(TAG, e);
                }

                ResponseCommand response = ProtocolPackage.unPackageResponse(data);
                if (response == null) {
                    // 解包失败
                    int errorCode = resultCode[0];
                    // Unpack failure codes are offset away from local codes: a decoder code of 5
                    // becomes 1000005, -5 becomes -1000005, and 0 becomes -861.
                    if (errorCode > 0) {
                        errorCode += 1000000;
                    } else if (errorCode < 0) {
                        errorCode -= 1000000;
                    } else {
                        errorCode = -861;
                    }
                    onFinish(url, errorCode, null, null, null);
                } else {
                    // 解包成功
                    ResponseHead protocolHead = response.head;
                    // Success needs a head with errCode 0, a non-empty body (-872 otherwise) and a
                    // body that decodes into the response type of mCmdRequest (-862 otherwise).
                    if (protocolHead != null && protocolHead.errCode == 0) {
                        if (response.body == null || response.body.length == 0) {
                            onFinish(url, -872, null, null, null);
                            return;
                        }

                        // 解码jce
                        JceStruct cmdResponse = ProtocolPackage.unPackageJceResponse(mCmdRequest, response.body, null);
                        if (cmdResponse == null) {
                            onFinish(url, -862, null, null, null);
                            return;
                        }
                        // 请求成功
                        onFinish(url, 0, null, protocolHead, cmdResponse);
                    } else if (protocolHead != null) {
                        // 路由业务错误
                        int errorCode = protocolHead.errCode;
                        // A business error from the server is offset by three million: errCode 7
                        // gives 3000007, and -7 gives -3000007.
                        if (errorCode > 0) {
                            errorCode += 3000000;
                        } else {
                            errorCode -= 3000000;
                        }
                        onFinish(url, errorCode, null, protocolHead, null);
                    } else {
                        // A decoded reply without a head gives -870.
                        onFinish(url, -870, null, null, null);
                    }
                }
            }
        } else {
            // 网络异常
            if (exception != null) {
                exception.printStackTrace();

                // More specific exceptions come first, because ConnectException is a
                // SocketException, and SocketTimeoutException and MalformedURLException are
                // IOExceptions; reordering would hide their codes.
                if (exception instanceof MalformedURLException) {
                    // URL不合法
                    responseCode = -820;
                } else if (exception instanceof ConnectException) {
                    // Socket连接异常
                    responseCode = -824;
                } else if (exception instanceof SocketTimeoutException) {
                    // Socket请求超时
                    responseCode = -823;
                } else if (exception instanceof SocketException) {
                    // Socket读写异常
                    responseCode = -825;
                } else if (exception instanceof IOException) {
                    // I/O异常
                    responseCode = -826;
                } else {
                    // 未知异常
                    responseCode = -827;
                }
            }

            // With no exception, the nonzero transport code is passed on unchanged.
            onFinish(url, responseCode, exception, null, null);
        }
    }

    public void setSafeInfo(SafeInfo safeInfo) {
        mSafeInfo = safeInfo;
    }

    public void setINetworkListener(INetworkListener listener) {
        mINetworkListener = listener;
    }

    public void setCmdRequest(JceStruct cmdRequest) {
        mCmdRequest = cmdRequest;
    }

    public void setBusinessHead(BusinessHead head) {
        mBusinessHead = head;
    }

    JceStruct getCmdRequest() {
        return mCmdRequest;
    }

    protected void onFinish(String url, int responseCode, Exception exception, ResponseHead responseHead, JceStruct cmdResponse) {
        JceStruct cmdRequest = getCmdRequest();
        Log.d(TAG, "onFinish errCode:" + responseCode + " " + requestServerInfo + "mCmdId = " + mCmdId + " request:" + (cmdRequest == null ? "null" : cmdRequest.getClass().getSimpleName()) + " cancel:" + mIsCanceled + " requestId = " + mTaskId + " response: " + (cmdResponse == null ? "null" : cmdResponse.getClass().getSimpleName()));
        if (exception != null) {
            Log.e(TAG, exception);
        }
        // Logging happens even for a cancelled task; only the notifications below are skipped.
        if (mIsCanceled) {
            return;
        }

        if (mINetworkListener != null) {
            mINetworkListener.onNetWorkFinish(this, mTaskId, responseCode, exception, mCmdRequest, responseHead, cmdResponse);
        }

        //应用层不通
        if (ResultCode.isConnectError(responseCode) || ResultCode.isServerError(responseCode)) {
            // Connect and server errors mark this server as failed in NACManager, while 0 and
            // 1015006 mark it as working; all other codes are not reported.
            NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, false);
        } else if (responseCode == 0) {
            NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, true);
        } else if (responseCode == 1015006) {
            NACManager.getInstance().onRequestFinish(netWorkRequestTime, requestServerInfo.ip, true);
        }

        // Null here unless this call runs on the thread that called sendRequest.
        String connectIp = mConnectIp.get();
        RequestTaskInfo requestTaskInfo = new RequestTaskInfo(mCmdId, connectIp,
                log_sendDataSize, log_recvDataSize, log_NACState, log_connStartTime,
                log_sendDataStartTime, log_recvDataStartTime, log_EndTime);
        // The value returned by RouteConfig decides below whether a connect error counts against
        // the address in NACManager.
        int result = RouteConfig.onNetworkRequestFinish(mTaskId, responseCode, exception, requestTaskInfo, mCmdRequest, responseHead, cmdResponse);
        if (responseCode == 0) {
            //测速成功
            NACManager.getInstance().finishCount(netWorkRequestTime, connectIp, true);
        } else if (ResultCode.isConnectError(responseCode)) {
            Log.d("NACManager", "testNetWork " + " errCode:" + responseCode + " testStatus:" + result);
            // A connect error is counted as a failed address only when RouteConfig returned a
            // value from 100 to 400 inclusive; for example, 200 counts and 0 does not.
            if (result >= 100 && result <= 400) {
                NACManager.getInstance().finishCount(netWorkRequestTime, connectIp, false);
            }
        }
    }

    public void setCmdId(int mCmdId) {
        this.mCmdId = mCmdId;
    }

    public void setIsAuto(int isAuto) {
        this.mIsAuto = isAuto;
    }

    boolean isCanceled() {
        return mIsCanceled;
    }

    public void setRequestContentType(int contentType) {
        this.mRequestContentType = contentType;
    }

    private boolean isHtmlPage(String contentType) {
        if (null == contentType) {
            return false;
        }
        contentType = contentType.toLowerCase();
        // For example, "TEXT/HTML; charset=utf-8" is lower-cased and matches, while
        // "application/octet-stream" does not.
        return contentType.startsWith("text");
    }

    /**
     * 针对单次网络请求,也就是每次请求直接创建的NetworTask对象
     */
    public boolean isSingleRequest() {
        // ProtocolManager reads this to decide whether the result must still be registered in its
        // request map before it is delivered.
        return true;
    }

    /**
     * Host and port as strings; only the host can be changed, so replacing the host after a DNS
     * lookup keeps the parsed port.
     */
    protected static class TaskAddress {
        private String mDestAddress;
        private String mDestPort;

        public TaskAddress(String destAddress, String port) {
            this.mDestAddress = destAddress;
            this.mDestPort = port;
        }

        public String getDestAddress() {
            return mDestAddress;
        }

        public String getDestPort() {
            return mDestPort;
        }

        public void setDestAddress(String destAddress) {
            this.mDestAddress = destAddress;
        }

        @Override
        public String toString() {
            return "TaskAddress{" +
                    "mDestAddress='" + mDestAddress + '\'' +
                    ", mDestPort='" + mDestPort + '\'' +
                    '}';
        }
    }

    protected TaskAddress convertTaskAddress(String ip) {
        TaskAddress address = null;
        // An IPv6 literal is never split on its colons and always gets port "80".
        if (IPAddressUtil.isIPv6LiteralAddress(ip)) {
            address = new TaskAddress(ip, "80");
        } else {
            int index = ip.lastIndexOf(':');
            if (index > 0 && index < ip.length() - 1) {
                address = new TaskAddress(ip.substring(0, index), ip.substring(index + 1));
            } else {
                address = new TaskAddress(ip, "80");
            }
        }
        return address;
    }

}
