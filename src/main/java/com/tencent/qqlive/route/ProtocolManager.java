/*
 * Provides one shared instance that turns caller requests into NetWorkTask objects, runs them, and
 * routes their results back. The sendRequest overloads fill a RequestParams and end in
 * sendRequest(RequestParams), which builds a task, registers it in mRequestMap under its request
 * id, and submits it. The task later calls onNetWorkFinish, which removes the id and forwards the
 * result to that request's IProtocolListener. cancelRequest removes the id first, so any later
 * result is dropped. newNetWorkTask picks the server and task type for each request.
 */
package com.tencent.qqlive.route;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.NACRequest;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.SafeInfo;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个请求 = 一个NetworkTask<br/>
 * IProtocolListener是每次请求时传入，每次不同.因为不同业务逻辑处理网络结果<br/>
 */
public class ProtocolManager implements INetworkListener, NetworkMonitor.ConnectivityChangeListener {
    private static final String TAG = "ProtocolManager";

    private static final AtomicInteger sRequestId = new AtomicInteger();

    private static volatile ProtocolManager _instance;

    /**
     * Double-checked creation; the volatile field ensures another thread never sees a partly built
     * instance.
     */
    public static ProtocolManager getInstance() {
        if (_instance == null) {
            synchronized (ProtocolManager.class) {
                if (_instance == null) {
                    _instance = new ProtocolManager();
                }
            }
        }
        return _instance;
    }

    // get
    public static int createRequestId() {
        int result;
        // The returned id is always positive. When the counter overflows, incrementAndGet returns
        // a non-positive value and the counter is reset to 1. If another thread changes it first,
        // the compare fails and the loop tries again.
        do {
            result = sRequestId.incrementAndGet();
            if (result > 0) {
                break;
            }
            // reset
            if (sRequestId.compareAndSet(result, 1)) {
                result = 1;
                break;
            }
        } while (true);
        return result;
    }

    // 请求池
    private final SparseArray<NetWorkTask> mRequestMap = new SparseArray<>(128);

    /**
     * Registers for connectivity changes once, since there is only one instance.
     */
    private ProtocolManager() {
        // 网络状态监听
        NetworkMonitor.getInstance().register(this);
    }

    public int sendRequest(int requestId, JceStruct cmdRequest, IProtocolListener listener) {
        return sendRequest(requestId, -1, AutoFlag.Unknown, cmdRequest, listener);
    }

    public int sendRequest(int requestId, AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener listener) {
        return sendRequest(requestId, -1, autoFlag, cmdRequest, listener);
    }

    public int sendRequest(int requestId, int cmdId, JceStruct cmdRequest, IProtocolListener listener) {
        return sendRequest(requestId, cmdId, AutoFlag.Unknown, cmdRequest, listener);
    }

    public int sendRequest(int requestId, int cmdId, AutoFlag autoFlag, JceStruct cmdRequest, IProtocolListener listener) {
        return sendRequest(requestId, cmdId, autoFlag, cmdRequest, null, listener, ContentType.JCE);
    }

    public int sendRequest(int requestId, int cmdId, AutoFlag autoFlag, JceStruct cmdRequest, BusinessHead businessHead, IProtocolListener listener) {
        return sendRequest(requestId, cmdId, autoFlag, cmdRequest, businessHead, listener, ContentType.JCE);
    }

    public int sendRequest(int requestId, int cmdId, AutoFlag autoFlag, JceStruct cmdRequest, BusinessHead businessHead, IProtocolListener listener, ContentType contentType) {
        RequestParams params = new RequestParams();
        params.requestId = requestId;
        params.cmdId = cmdId;
        params.autoFlag = autoFlag;
        params.cmdRequest = cmdRequest;
        params.businessHead = businessHead;
        params.protocolListener = listener;
        params.contentType = contentType;
        return sendRequest(params);
    }

    public int sendRequest(RequestParams params) {
        // A request id of zero or less, or a missing request object, is rejected with -1 and no
        // task is created.
        if (params == null || params.requestId <= 0 || params.cmdRequest == null) {
            return -1;
        }
        boolean isSubmit = false;
        boolean isSubmitSuccess = false;
        NetWorkTask task = createNetWorkTask(params.requestId, params.cmdRequest, params.businessHead, params.safeInfo);
        task.setCmdId(params.cmdId);
        // The ordinal is what reaches the request head, so JCE is sent as 0 and JSON as 1.
        task.setRequestContentType(params.contentType.ordinal());
        task.setIsAuto(params.autoFlag.getValue());
        task.mProtocolListener = params.protocolListener;

        // The task is registered before it is submitted; onNetWorkFinish delivers only results
        // whose id is still in the map.
        synchronized (mRequestMap) {
            mRequestMap.put(task.getTaskId(), task);
        }

        // 优先使用传入RouteExecutor
        try {
            // If the executor submission throws OutOfMemoryError, the task goes to the thread
            // pool, and failing that it is posted through ThreadManager.
            RouteConfig.getExecutorService().execute(task);
            isSubmit = true;
        } catch (OutOfMemoryError e) {
            isSubmit = false;
        }

        // 入池
        if (!isSubmit) {
            try {
                ThreadManager.getInstance().getTaskExecutor().execute(task);
                isSubmitSuccess = true;
            } catch (OutOfMemoryError e) {
                isSubmitSuccess = false;
            }
        }
        if (!isSubmit && !isSubmitSuccess) {
            ThreadManager.getInstance().post(task);
        }
        // Returns the caller's own id, which is the key that cancelRequest expects.
        return params.requestId;
    }


    public void cancelRequest(int requestId) {
        NetWorkTask removeHandler = null;
        // Removing the id before cancelling means a result that races the cancel finds no entry
        // and is not delivered.
        synchronized (mRequestMap) {
            removeHandler = mRequestMap.get(requestId);
            if (removeHandler != null) {
                mRequestMap.remove(requestId);
            }
        }

        if (removeHandler != null) {
            removeHandler.cancelTask();
        }
    }

    // 创建 请求
    private NetWorkTask createNetWorkTask(int taskId, JceStruct cmdRequest, BusinessHead businessHead, SafeInfo safeInfo) {
        NetWorkTask handler = null;
        // Registers this manager as the task's network listener, which is how results return to
        // onNetWorkFinish.
        handler = newNetWorkTask(taskId, cmdRequest);
        handler.setCmdRequest(cmdRequest);
        handler.setBusinessHead(businessHead);
        handler.setINetworkListener(this);
        handler.setSafeInfo(safeInfo);
        return handler;
    }

    private NetWorkTask newNetWorkTask(int requestId, JceStruct cmdRequest) {
        NetWorkTask handler = null;

        // A debug server overrides every other choice and is used as a fixed IP.
        ServerInfo serverInfo = RouteConfig.getDebugServerAddress();
        if (serverInfo != null) {
            handler = new NetWorkTask(serverInfo, requestId, NACManager.NACState.FIX_IP.getValue());
        } else {
            // NAC requests always go to the configured domain in DOMAIN state, so startConnect
            // resolves the name itself.
            if (cmdRequest instanceof NACRequest) {
                ServerInfo domainServer = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
                handler = new NACNetworkTask(domainServer, requestId, NACManager.NACState.DOMAIN.getValue());
            } else if (RouteConfig.isEnableDualStackCheck()) {
                DualStackIPDecider decider = DualStackIPDecider.getInstance();
                // While dual-stack checking is pending, requests go to the domain through a
                // dedicated task; once an IP has been decided, requests go straight to it in
                // FIX_IP state.
                if (decider.needCheck()) {
                    android.util.Log.i(TAG, "createNetWorkTask: needCheck, request = " + cmdRequest.getClass().getSimpleName());
                    ServerInfo domainServer = new ServerInfo(RouteConfig.getServerDomain(), 0, RouteConfig.getServerDomain());
                    handler = new DualStackNetworkTask(domainServer, requestId, NACManager.NACState.DOMAIN.getValue());
                } else if (decider.isDecided()) {
                    String ip = decider.getDecidedIp();
                    android.util.Log.i(TAG, "createNetWorkTask: isDecided, ip = " + ip + ", request = " + cmdRequest.getClass().getSimpleName());
                    ServerInfo choiceIPServer = new ServerInfo(ip, 0, RouteConfig.getServerDomain());
                    handler = new NetWorkTask(choiceIPServer, requestId, NACManager.NACState.FIX_IP.getValue());
                }
            }
            // Used when no earlier rule produced a task, including dual-stack checking that is
            // enabled but neither pending nor decided; the server and state both come from
            // NACManager.
            if (handler == null) {
                ServerInfo ipServer = NACManager.getInstance().getServer();
                int state = NACManager.getInstance().getState();
                android.util.Log.i(TAG, "createNetWorkTask: NACManager, serverInfo = " + ipServer.ip + " : " + ipServer.host + ", nacState = " + state + ", request = " + cmdRequest.getClass().getSimpleName());
                handler = new NetWorkTask(ipServer, requestId, state);
            }

        }
        return handler;
    }


    /**
     * 网络请求回调结束
     *
     * @param taskId       也就是 管理器map的 key
     */
    @Override
    public void onNetWorkFinish(NetWorkTask task, int taskId, int errCode, Exception exception, JceStruct cmdRequest, ResponseHead head, JceStruct cmdResponse) {
        // For single requests, a missing map entry means the request was cancelled or already
        // finished, so the result is dropped.
        if (task.isSingleRequest()) {
            synchronized (mRequestMap) {
                NetWorkTask requestHandler = mRequestMap.get(taskId);
                if (requestHandler == null) {
                    return;
                } else {
                    //之心走到这里 才是对的
                    mRequestMap.remove(taskId);
                }
            }
        }

        // The cancel flag is checked again, because cancelTask can run without the map entry
        // having been removed.
        if (!task.isCanceled() && task.mProtocolListener != null) {
            task.mProtocolListener.onProtocolRequestFinish(taskId, errCode, cmdRequest, cmdResponse);
        }
    }

    // 网络变更刷新hosts-ip
    @Override
    public void onConnectivityChanged(APN oldNetwork, APN newNetwork) {
        // Clears DNSLookupManager on each network type change; tasks in DOMAIN state resolve their
        // address through it.
        DNSLookupManager.reset();
    }

    @Override
    public void onConnected(APN network) {

    }

    @Override
    public void onDisconnected(APN network) {

    }

    public enum AutoFlag {
        Unknown(0),
        Manual(1),
        Auto(2);

        /**
         * Cached once, because values() returns a new array on each call.
         */
        private static final AutoFlag[] values = AutoFlag.values();

        public final int value;

        AutoFlag(int val) {
            this.value = val;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Linear lookup by wire value; for example, 2 gives Auto, and any unmatched value such as
         * 7 gives Unknown.
         */
        public static AutoFlag valueOf(int val) {
            int count = values.length;
            for (int i = 0; i < count; ++i) {
                AutoFlag result = values[i];
                if (result.value == val) {
                    return result;
                }
            }
            return Unknown;
        }
    }

    /**
     * The order of these constants sets the content type number sent with each request, so it must
     * not change.
     */
    public enum ContentType {
        JCE,
        JSON,
    }

    public static class RequestParams {
        // protocol
        public int requestId;
        public int cmdId;
        public AutoFlag autoFlag;
        // data
        public JceStruct cmdRequest;
        public BusinessHead businessHead;
        public SafeInfo safeInfo;
        // listener
        public IProtocolListener protocolListener;
        public ContentType contentType;

        /**
         * Defaults match the short overloads: no preset command id, so the id comes from the
         * request, with Unknown auto flag and JCE content.
         */
        public RequestParams() {
            // init
            cmdId = -1;
            autoFlag = AutoFlag.Unknown;
            contentType = ContentType.JCE;
        }
    }
}
