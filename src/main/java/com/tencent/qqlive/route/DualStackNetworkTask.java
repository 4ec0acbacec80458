/*
 * Network task that, when the shared decider asks for a check, resolves the destination host and
 * sends the same request to its first IPv4 and first IPv6 address in parallel. While a race runs,
 * onFinish matches each response to its address by URL, reports it to DualStackIPDecider and
 * passes it to the base class only if the decider accepts it, so the caller normally sees one
 * answer. Connect timings for both addresses are collected and handed to RouteConfig once both are
 * known. Without a check, or for a single-family host, it behaves like NetWorkTask with a fixed
 * address.
 */
package com.tencent.qqlive.route;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.dual.DualConnectInfo;
import com.tencent.qqlive.route.dual.DualDecideResultInfo;
import com.tencent.qqlive.route.jce.ResponseHead;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class DualStackNetworkTask extends NetWorkTask {
    private static final String TAG = "DualStackNetworkTask";
    private DualDecideResultInfo mDecideResultInfo;

    private String mIpv6;
    private String mIpv4;
    private DualConnectInfo mIpv4ConnectInfo;
    private DualConnectInfo mIpv6ConnectInfo;


    public DualStackNetworkTask(ServerInfo serverInfo, int taskid, int net_type) {
        super(serverInfo, taskid, net_type);
    }

    @Override
    protected void startConnect(final TaskAddress taskAddress, final byte[] dataBuffer, final Map<String, String> headers) {
        Log.i(TAG, "startConnect: nacState = " + log_NACState + ", taskAddress = " + taskAddress);
        // The single-family branches below overwrite this host on taskAddress with the literal IP.
        String lookupHost = taskAddress.getDestAddress();
        boolean needCheckIP = false;
        // Locking on the class makes needCheck and startCheck one step across all tasks, so only
        // one task starts a check at a time.
        synchronized (DualStackNetworkTask.class) {
            needCheckIP = DualStackIPDecider.getInstance().needCheck();
            if (needCheckIP) {
                DualStackIPDecider.getInstance().startCheck();
            }
        }
        if (!needCheckIP) {
            super.startConnect(taskAddress, dataBuffer, headers);
            return;
        }
        String ipv4 = null;
        String ipv6 = null;
        ArrayList<String> ipAddress = DNSLookupManager.getAllIPByName(lookupHost);
        // No addresses: count a failed check and fall back to the next NAC address.
        if (Utils.isEmpty(ipAddress)) {
            Log.i(TAG, "startConnect: ipAddress empty, read nac");
            TaskAddress nati_taskAddress = getNextNacTaskAddress();
            DualStackIPDecider.getInstance().onCheckFail();
            sendRequest(dataBuffer, headers, nati_taskAddress);
            return;
        }

        for (String ip : ipAddress) {
            Log.i(TAG, "startConnect: ipAddress = " + ip);
            // Only the first address of each family is kept.
            if (IPAddressUtil.isIPv4LiteralAddress(ip) && Utils.isEmpty(ipv4)) {
                ipv4 = ip;
            } else if (IPAddressUtil.isIPv6LiteralAddress(ip) && Utils.isEmpty(ipv6)){
                ipv6 = ip;
            }
        }
        // A race runs only when both families resolved; a single family goes straight to that
        // address.
        if (!Utils.isEmpty(ipv6) && !Utils.isEmpty(ipv4)) {
            DNSLookupManager.setIpState(2);
            startDualStackCheck(taskAddress, dataBuffer, headers, ipv4, ipv6);
            return;
        } else if (!Utils.isEmpty(ipv4)) {
            DNSLookupManager.setIpState(1);
            taskAddress.setDestAddress(ipv4);
        } else if (!Utils.isEmpty(ipv6)) {
            DNSLookupManager.setIpState(3);
            taskAddress.setDestAddress(ipv6);
        } else {
            TaskAddress nati_taskAddress = getNextNacTaskAddress();
            DualStackIPDecider.getInstance().onCheckFail();
            sendRequest(dataBuffer, headers, nati_taskAddress);
            return;
        }
        // A single-family host still counts as a failed check, so after CHECK_RETRY_LIMIT such
        // requests needCheck stays false.
        DualStackIPDecider.getInstance().onCheckFail();
        sendRequest(dataBuffer, headers, taskAddress);
    }

    private void startDualStackCheck(final TaskAddress taskAddress, final byte[] dataBuffer, final Map<String, String> headers, String ipv4, String ipv6) {
        this.mIpv4 = ipv4;
        this.mIpv6 = ipv6;
        Log.i(TAG, "startDualStackCheck: ipv4 = " + mIpv4 + ", ipv6 = " + mIpv6);
        mDecideResultInfo = new DualDecideResultInfo();
        long startTime = SystemClock.elapsedRealtime();
        mIpv4ConnectInfo = new DualConnectInfo(this.mIpv4, startTime);
        mIpv6ConnectInfo = new DualConnectInfo(this.mIpv6, startTime);
        // The IPv6 request is submitted first, but both run on the executor so either may finish
        // first; both share one start time for the timing comparison.
        RouteConfig.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TaskAddress taskAddressV6 = new TaskAddress(mIpv6, taskAddress.getDestPort());
                sendRequest(dataBuffer, headers, taskAddressV6);
            }
        });
        RouteConfig.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                TaskAddress taskAddressV4 = new TaskAddress(mIpv4, taskAddress.getDestPort());
                sendRequest(dataBuffer, headers, taskAddressV4);
            }
        });
    }

    @Override
    protected void onFinish(String url, int err_code, Exception e, ResponseHead branchResponseHead, JceStruct jceStruct) {
        Log.i(TAG, "onFinish, url = " + url + ", errCode = " + err_code+", mResultInfo = " + (mDecideResultInfo != null));
        // mDecideResultInfo is set only by startDualStackCheck, so tasks that never raced take the
        // normal path.
        if (mDecideResultInfo == null || TextUtils.isEmpty(url)) {
            super.onFinish(url, err_code, e, branchResponseHead, jceStruct);
        } else {
            checkFinish(url, err_code, e, branchResponseHead, jceStruct);
            checkDecideResult(url, err_code);
        }
    }

    private void checkFinish(String url, int err_code, Exception e, ResponseHead branchResponseHead, JceStruct jceStruct) {
        Log.i(TAG, "checkFinish: start");
        // A URL matching neither address keeps dataValid true and is delivered.
        boolean dataValid = true;
        // IPv4 is tested first, matching the IP string as a substring of the response URL.
        if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4)) {
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V4, mIpv4, err_code == 0);
        } else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6)){
            dataValid = DualStackIPDecider.getInstance().onIPConnectFinish(DualStackIPDecider.IP_TYPE_V6, mIpv6, err_code == 0);
        }
        Log.i(TAG, "checkFinish: url = " + url + ", mIpv4 = " + mIpv4 + ", mIpv6 = " + mIpv6 + ", dataValid = " + dataValid + ", errCode = " + err_code);
        // Suppressed responses never reach the base class, which keeps the losing attempt from
        // producing a second result.
        if (dataValid) {
            super.onFinish(url, err_code, e, branchResponseHead, jceStruct);
        }
    }

    private void checkDecideResult(String url, int errCode) {
        if (!Utils.isEmpty(mIpv4) && url.contains(mIpv4)) {
            mIpv4ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv4ConnectInfo.setErrorCode(errCode);
            mDecideResultInfo.setIpv4ConnectInfo(mIpv4ConnectInfo);
            Log.i(TAG, "checkDecideResult, v4ConnectInfo = " + mIpv4ConnectInfo);
        } else if (!Utils.isEmpty(mIpv6) && url.contains(mIpv6)) {
            mIpv6ConnectInfo.setEndTime(SystemClock.elapsedRealtime());
            mIpv6ConnectInfo.setErrorCode(errCode);
            mDecideResultInfo.setIpv6ConnectInfo(mIpv6ConnectInfo);
            Log.i(TAG, "checkDecideResult, v6ConnectInfo = " + mIpv6ConnectInfo);
        }
        // Each call fills in one family; the report is sent once the result info counts as
        // finished.
        if (mDecideResultInfo.isFinish()) {
            int requestId = getTaskId();
            Log.i(TAG, "checkDecideResult, requestId = " + requestId + ", resultInfo = " + mDecideResultInfo);
            RouteConfig.onDualStackDecideFinish(requestId, mDecideResultInfo);
        }
    }
}
