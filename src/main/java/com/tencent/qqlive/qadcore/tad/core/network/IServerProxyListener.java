/*
 * Receives the outcomes that AbstractServerProxy relays from its network callback.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * 服务数据处理类，比如语音数据，作为回调进行处理
 */

public interface IServerProxyListener {
    boolean isAllowNetworkRequest(AbstractServerProxy asp);

    /**
     * 传送更新时的事件侦听
     * @param asp
     * @param progress
     */
    void updateTransactionStatus(AbstractServerProxy asp, byte progress);

    /**
     * 处理网络错误的事件侦听
     * @param asp
     * @param trxError
     */
    void networkError(AbstractServerProxy asp, byte trxError, String reqId);

    /**
     * Called when the network finished but the proxy's isSuccess flag is false.
     */
    void transactionError(AbstractServerProxy asp);

    /**
     * Called with the request id after a successful HTTP exchange when isSuccess is true.
     */
    void transactionFinished(AbstractServerProxy asp, String jobId);
}
