/*
 * Callback contract between a request job and its owner. It defines the status bytes that a
 * CommResponse carries, the read and write modes that choose the HTTP method, and the response
 * holder that is passed to every callback.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * 网络的回调
 */
public interface ICommCallback {
    /** 交换进度 */
    public byte PROGRESS_INIT   = 0;
    /** 交互成功 */
    public byte SUCCESS         = 0;
    /** 数据失败 */
    public byte NO_DATA         = 1;
    /** 网络超时 */
    public byte TIMEOUT         = 2;
    /** 网络连接错误 */
    public byte RESPONSE_ERROR  = 3;
    /** 上传流数据异常*/
    byte EXCEPTION_SEND         = 12;
    /** 下载流数据异常 */
    byte EXCEPTION_RECEIVE      = 13;
    /** 流数据解析异常 */
    byte EXCEPTION_PARSE        = 14;

    /**
     * RequestJob calls this with the body already stored in responseData, and only when no stream
     * handler consumed the input.
     */
    void handleChild(CommResponse resp);

    boolean isAllowNetworkRequest(CommResponse resp);

    void updateProgress(CommResponse resp);

    void networkError(CommResponse resp);

    void networkFinished(CommResponse resp);

    /**
     * RequestJob sends a POST for WRITE and READ_WRITE. NONE and READ leave the connection's
     * default method.
     */
    enum MODE {
        /** 忽略 */
        NONE,
        /** 读 */
        READ,
        /** 写 */
        WRITE,
        /** 读写 */
        READ_WRITE
    }

    /**
     * One instance travels with a job. status starts as NO_DATA and becomes SUCCESS only after an
     * HTTP 200 has been handled.
     */
    class CommResponse {
        /** 任务ID号 */
        public String jobId;
        /** 请求的包体数据 */
        public byte[] requestData;
        /** 响应的包体数据 */
        public byte[] responseData;
        /** 错误状态变量 */
        public byte status;

        /**
         * SUCCESS and PROGRESS_INIT share the value 0, so a status of 0 always reads as success.
         */
        public CommResponse(String jobId, byte status) {
            this.jobId = jobId;
            this.status = status;
        }
    }
}
