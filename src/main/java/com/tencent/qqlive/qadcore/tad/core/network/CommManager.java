package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.IJob;
import com.tencent.qqlive.qadcore.tad.core.ThreadManger;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络通讯的控制类，所有的发包均会包含于此
 */
public class CommManager {
    /** 系统发包的控制类 */
    private static CommManager commManager = new CommManager();

    /** 请求的任务池 */
    ThreadPoolExecutor threadPool;

    /** 请求ID的序号 */
    private static final AtomicInteger requestSeq = new AtomicInteger();

    /**
     * Created once at class load. All requests share the type 0 pool.
     */
    private CommManager(){
        threadPool = ThreadManger.getPool(ThreadManger.TYPE_COMM_REQUEST);
    }

    /**  获取通讯管理类实例 */
    public static CommManager getInstance(){
        return commManager;
    }

    /**
     * 将发包的请求放到线程池进行处理
     * @param actionId 用于标识请求种类，为空时使用 comm 作为前缀
     * @param commHost Host 对象
     * @param mode 读写模式, 包括 读, 写, 读写, 以及忽略
     * @param requestBuf 请求的包体
     * @param maxRetryNum 最大重试次数
     * @param timeOut 请求的超时时间
     * @param params 各种自定义参数, 目前无用
     * @param callback 回调
     * @param streamHandler 流处理器
     * @return 请求ID
     */
    public String sendData(String actionId, Host commHost, ICommCallback.MODE mode
            , byte[] requestBuf, int maxRetryNum, int timeOut
            , Hashtable props, Hashtable params, ICommCallback callback, ICommStreamHandler streamHandler) {
        // The id is the action followed by the millisecond time, e.g. "dsr_" plus that number, and
        // a sequence number, so sends with the same action in the same millisecond get distinct ids.
        String requestId = (actionId == null || actionId.length() == 0
                ? "comm_" + System.currentTimeMillis()
                : actionId + "_" + System.currentTimeMillis()) + "_" + requestSeq.incrementAndGet();

        RequestJob newJob = new RequestJob(requestId, commHost, mode, requestBuf, props
            , null, maxRetryNum, timeOut, callback, streamHandler);

        addJob(newJob);
        return newJob.requestId;
    }

    /**  将请求放到队列里 **/
    private void addJob(RequestJob requestJob) {
        // If 20 jobs are already queued, the oldest queued job is dropped and none of its
        // callbacks fire.
        threadPool.execute(new RequestRunnable(requestJob));
    }

    static class RequestRunnable implements Runnable {
        private IJob mJob;

        RequestRunnable(IJob job){
            this.mJob = job;
        }

        @Override
        public void run() {
            // RequestJob ignores this argument. The HTTP method comes from the MODE given to its
            // constructor.
            mJob.execute(1);
        }
    }
}
