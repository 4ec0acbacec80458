/*
 * Base for service proxies. sendData resolves the host from the speech config for the action,
 * hands the request to CommManager, and records the returned request id in a job pool. The inner
 * callback removes the id when the request ends. It passes response bytes to the subclass's
 * handleResponse and reports the outcome to the listener. Each send resets the status and error
 * fields. actionId is shared state that the callback reads only when the response arrives.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

import java.util.Vector;

/**
 * 通信代理的抽象类
 * 其他的通信代理都继承自此类,这样就简化了服务处理仅需要用这些接口和服务器交互，业务判断和人机交互由业务人员处理。
 */
public abstract class AbstractServerProxy implements IServerProxyConstants{
    /** 作业池锁 */
    private Object jobMutex = new Object();
    /** 作业池 */
    private Vector jobPool = new Vector();

    /** 服务代理收发包的接口 */
    protected CommManager commManager;
    /**
     * Set by every sendData call. The callback reads it when the response arrives, so a later send
     * on the same proxy changes the action that handleResponse is given.
     */
    protected String actionId;
    /** 处理服务器事件侦听 */
    protected IServerProxyListener listener;
    /**
     * One callback instance serves every request this proxy sends, so the responses are told apart
     * only by jobId.
     */
    protected ServerProxyCommCallback serverProxyCommCallback;

    /**
     * Starts true and is read in networkFinished. When it is false there, the listener gets
     * transactionError instead of transactionFinished.
     */
    protected boolean isSuccess = true;
    /**
     * Set to -1 by reset and by each sendData call.
     */
    protected int status;
    protected String errCode = "";
    protected String errMsg = "";

    /**
     * The callback is created here, so every request sent later reports back to this proxy and its
     * listener.
     */
    public AbstractServerProxy(CommManager comManager, IServerProxyListener listener){
        this.commManager = comManager;
        this.listener = listener;
        this.serverProxyCommCallback = new ServerProxyCommCallback();
    }

    /**
     * Clears status and the error strings, but leaves isSuccess and actionId unchanged.
     */
    public void reset(){
        this.status = -1;
        errCode = "";
        errMsg = "";
    }

    public String getErrMsg() {
       return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrorMsg(String msg){
        this.errMsg = msg;
    }

    public void setErrorCode(String code){
        this.errCode = code;
    }

    public int getStatus(){
        return this.status;
    }

    public String getRequestAction(){
        return this.actionId;
    }

    /**
     * Uses the defaults of 3 retries and a 3000 ms timeout.
     */
    protected String sendData(ICommCallback.MODE mode, byte[] requestBuf, String actionId) {
        return sendData(mode, requestBuf, actionId, 3, 3000);
    }

    /**
     * The order matters. The action and cleared state are stored first, then the host is resolved
     * and subclasses can add to it, and only then is the job queued. The id returned by
     * CommManager is what the callback later removes.
     */
    protected String sendData(ICommCallback.MODE mode, byte[] requestBuf, String actionId, int maxRetryNum, int timeout) {
        this.actionId = actionId;
        errMsg = "";
        errCode = "";
        status = -1;
        Host host = getHostByAction(actionId);
        addHostParams(actionId, host);

        // Passes null for props, params and streamHandler, so the response body always reaches
        // handleChild after it has been read.
        String requestId = commManager.sendData(this.actionId, host, mode, requestBuf, maxRetryNum, timeout, null, null, serverProxyCommCallback, null);
        addJobToList(requestId);
        return requestId;
    }

    /**
     * 通过action获取host地址：地址包含协议头时直接作为完整url，否则作为域名并使用https协议
     * @param action
     */
    private Host getHostByAction(String action) {
        // For any action other than the two handled below, the Host is returned with no fields
        // filled in.
        Host host = new Host();
        if (action.equals(ACT_DSR_AUTH)) {
            String voiceAdTokenDomain =
                    QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdTokenUrl;
            // A configured value containing "://" is used as the complete URL. A bare domain goes
            // into host, with https as the protocol.
            if(voiceAdTokenDomain.contains("://")){
                host.url = voiceAdTokenDomain;
            }else {
                host.host = voiceAdTokenDomain;
                host.protocol = "https";
            }
        } else if (action.equals(ACT_DSR)) {
            String voiceAdRecognizeDomain =
                    QAdCommonConfigManager.shareInstance().getSpeechReConfig().voiceAdRecognizeUrl;
            if(voiceAdRecognizeDomain.contains("://")){
                host.url = voiceAdRecognizeDomain;
            }else {
                host.host = voiceAdRecognizeDomain;
                host.protocol = "https";
            }
        }
        return host;
    }

    /**
     * 将当前的交易任务存放到作业队列堆栈里
     * @param job
     */
    protected void addJobToList(String job){
        synchronized (jobMutex){
            jobPool.addElement(job);
        }
    }

    /**
     * 将任务从作业队列堆栈里移除
     * @param job
     */
    protected void removeJobFromList(String job){
        synchronized (jobMutex){
            jobPool.removeElement(job);
        }
    }

    /**
     * 请求结束后的清理，默认为空实现
     */
    protected void clearLastRequest() {
    }

    /**
     * 服务代理通讯回调接口处理类
     */
    public class ServerProxyCommCallback implements ICommCallback {
        @Override
        public void handleChild(CommResponse resp) {
            // Passes the proxy's current actionId, not the action that was in effect when this
            // request was sent.
            handleResponse(actionId, resp.responseData);
        }

        @Override
        public boolean isAllowNetworkRequest(CommResponse resp) {
            return true;
        }

        @Override
        public void updateProgress(CommResponse resp) {
        }

        @Override
        public void networkError(CommResponse resp) {
            // The job is removed before the listener is told, and the listener gets the raw status
            // byte from the response.
            removeJobFromList(resp.jobId);
            AbstractServerProxy.this.listener.networkError(AbstractServerProxy.this, resp.status, resp.jobId);
        }

        @Override
        public void networkFinished(CommResponse resp) {
            removeJobFromList(resp.jobId);
            // On HTTP success, isSuccess decides which listener event fires.
            if (isSuccess) {
                listener.transactionFinished(AbstractServerProxy.this, resp.jobId);
            } else {
                listener.transactionError(AbstractServerProxy.this);
            }

            // Runs on the finished path after either listener event. The network error path does
            // not call it.
            clearLastRequest();
        }
    }

    /**
     * 处理接收到的服务器发来的请求数据
     * @param data
     */
    protected abstract void handleResponse(String action, byte[] data);

    /**
     * 添加模块的host参数，默认为空实现，子类按需覆写
     * @param action
     */
    protected void addHostParams(String action, Host commHost) {
    }
}
