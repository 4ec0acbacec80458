/*
 * Process-wide singleton that races one IPv4 and one IPv6 connection and remembers which address
 * to use. A check begins with startCheck, which arms a 20-second forced failure; each request
 * result arrives through onIPConnectFinish, which updates the per-family state under this object's
 * lock and returns whether that response should be delivered. A decided IP is kept until it fails
 * ten times in a row, a check fails, or connectivity changes and reset clears everything.
 * needCheck refuses a new check while one runs, while an IP is decided, or once a failure limit is
 * reached.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlive.utils.Utils;

public class DualStackIPDecider {
    private static final String TAG = "DualStackIPDecider";
    private static final int CHECK_RETRY_LIMIT = 5;
    private static final int DECIDED_IP_FAIL_LIMIT = 10;
    private static final int CONNECT_STATE_NONE = 0;
    private static final int CONNECT_STATE_SUCC = 1;
    private static final int CONNECT_STATE_FAIL = 2;

    static final int IP_TYPE_V4 = 0;
    static final int IP_TYPE_V6 = 1;

    private String mDecidedIp;
    private int mIPV4ConnectState = CONNECT_STATE_NONE;
    private int mIPV6ConnectState = CONNECT_STATE_NONE;
    private int mRetryCount = 0;
    private int mDecidedIPFailCount = 0;
    private boolean mIsChecking = false;
    private static final int FORCE_FAIL_DELAY_MILLIS = 20 * 1000;
    private static final int V4_WAIT_V6_TIME = 500;

    /**
     * Posted by startCheck and removed by onCheckSucc, onCheckFail and reset, so it fires only if
     * no result settles the check within FORCE_FAIL_DELAY_MILLIS.
     */
    private Runnable mFailRunnable = new Runnable() {
        @Override
        public void run() {
            onCheckFail();
        }
    };

    private DualStackIPDecider() {
        // Connecting or switching networks calls reset, so a decision and the failure counters do
        // not carry over to the new network.
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    public static DualStackIPDecider getInstance() {
        return InstanceHolder.sInstance;
    }

    void startCheck() {
        synchronized (this) {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mIsChecking = true;
        }
        HandlerUtils.postDelayed(mFailRunnable, FORCE_FAIL_DELAY_MILLIS);
    }

    boolean onIPConnectFinish(int ipType, String ip, boolean succ) {
        Log.i(TAG, "onIPConnectFinish: ipType = " + ipType + ", ip = " + ip + ", succ = " + succ);
        synchronized (this) {
            // After a decision with no check running, results only track the decided IP's health:
            // a success clears the streak and the tenth consecutive failure drops the decision.
            // The count stays at the limit, so needNac keeps needCheck false until reset. These
            // results are always delivered.
            if (!isChecking() && isDecided()) {
                if (succ) {
                    mDecidedIPFailCount = 0;
                } else {
                    mDecidedIPFailCount++;
                    if (mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT) {
                        mDecidedIp = null;
                    }
                }
                return true;
            }

            if (ipType == IP_TYPE_V4) {
                return onIPV4ConnectFinish(ip, succ);
            } else if (ipType == IP_TYPE_V6) {
                return onIPV6ConnectFinish(ip, succ);
            }
        }
        return false;
    }

    boolean isDecided() {
        synchronized (this) {
            return !Utils.isEmpty(mDecidedIp);
        }
    }

    private boolean onIPV4ConnectFinish(String ip, boolean succ) {
        if (succ) {
            return onIPV4ConnectSucc(ip);
        }
        return onIPV4ConnectFail();
    }

    private boolean onIPV4ConnectSucc(String ip) {
        mIPV4ConnectState = CONNECT_STATE_SUCC;
        // Runs while onIPConnectFinish holds the lock, so the IPv6 state read here is consistent.
        switch (mIPV6ConnectState) {
            case CONNECT_STATE_NONE:
                synchronized (this) {
                    try {
                        // Gives IPv6 up to 500 ms to report; wait releases the lock so the IPv6
                        // result can be processed and notify. If IPv6 decided meanwhile, this
                        // response returns false and is not delivered; otherwise IPv4 is decided,
                        // and the check ends only if IPv6 failed.
                        wait(V4_WAIT_V6_TIME);
                    } catch (InterruptedException e) {
                        //ignore
                    }
                    if (!isDecided()) {
                        onCheckSucc(ip, mIPV6ConnectState == CONNECT_STATE_FAIL);
                        return true;
                    }
                }
                return false;
            case CONNECT_STATE_FAIL:
                onCheckSucc(ip, true);
                return true;
            case CONNECT_STATE_SUCC:
                // IPv6 already won, so this result only closes the check and is suppressed.
                mIsChecking = false;
                return false;
        }
        return false;
    }

    private boolean onIPV4ConnectFail() {
        mIPV4ConnectState = CONNECT_STATE_FAIL;
        switch (mIPV6ConnectState) {
            case CONNECT_STATE_NONE:
                // IPv6 still pending: nothing is decided and this failure is not delivered.
                break;
            case CONNECT_STATE_FAIL:
                onCheckFail();
                return true;
            case CONNECT_STATE_SUCC:
                mIsChecking = false;
                break;
        }
        return false;
    }

    private boolean onIPV6ConnectFinish(String ip, boolean succ) {
        if (succ) {
            return onIPV6ConnectSucc(ip);
        }
        return onIPV6ConnectFail();
    }

    private boolean onIPV6ConnectSucc(String ip) {
        mIPV6ConnectState = CONNECT_STATE_SUCC;
        switch (mIPV4ConnectState) {
            case CONNECT_STATE_NONE:
                // IPv6 wins outright, but checkDone is false so the check stays open until IPv4
                // reports.
                onCheckSucc(ip, false);
                return true;
            case CONNECT_STATE_FAIL:
                onCheckSucc(ip, true);
                return true;
            case CONNECT_STATE_SUCC:
                // IPv4 won after its wait timed out, so this success only closes the check.
                if (isDecided()) {
                    mIsChecking = false;
                    return false;
                }
                // IPv4 is still waiting: IPv6 is chosen and notifyAll wakes the waiter, which then
                // sees a decision and returns false.
                onCheckSucc(ip, true);
                synchronized (this) {
                    notifyAll();
                }
                return true;
        }
        return false;
    }

    private boolean onIPV6ConnectFail() {
        mIPV6ConnectState = CONNECT_STATE_FAIL;
        switch (mIPV4ConnectState) {
            case CONNECT_STATE_NONE:
                break;
            case CONNECT_STATE_FAIL:
                onCheckFail();
                return true;
            case CONNECT_STATE_SUCC:
                synchronized (this) {
                    // Wakes a waiting IPv4 success so it decides at once instead of sleeping the
                    // full 500 ms.
                    notifyAll();
                }
                if (isDecided()) {
                    mIsChecking = false;
                }
                break;
        }
        return false;
    }

    private void onCheckSucc(String decidedIp, boolean checkDone) {
        synchronized (this) {
            Log.i(TAG, "onCheckSucc: ip = " + decidedIp);
            mDecidedIp = decidedIp;
            mIsChecking = !checkDone;
        }
        HandlerUtils.removeCallbacks(mFailRunnable);

    }

    void onCheckFail() {
        synchronized (this) {
            Log.i(TAG, "onCheckFail: ");
            mDecidedIp = null;
            // Each failed check counts toward CHECK_RETRY_LIMIT; after five, needCheck stays false
            // until reset.
            mRetryCount++;
            mIsChecking = false;
        }
        HandlerUtils.removeCallbacks(mFailRunnable);
    }

    public void reset() {
        synchronized (this) {
            mIPV4ConnectState = CONNECT_STATE_NONE;
            mIPV6ConnectState = CONNECT_STATE_NONE;
            mRetryCount = 0;
            mDecidedIPFailCount = 0;
            mDecidedIp = null;
            mIsChecking = false;
        }
        HandlerUtils.removeCallbacks(mFailRunnable);
    }

    private boolean needNac() {
        synchronized (this) {
            return mRetryCount >= CHECK_RETRY_LIMIT
                    || mDecidedIPFailCount >= DECIDED_IP_FAIL_LIMIT;
        }
    }

    private boolean isChecking() {
        synchronized (this) {
            return mIsChecking;
        }
    }

    boolean needCheck() {
        boolean needNac = needNac();
        boolean isChecking = isChecking();
        boolean isDecided = isDecided();
        Log.i(TAG, "needCheck: needNac = " + needNac + ", checking = " + isChecking
                + ", decided = " + isDecided);
        return !needNac
                && !isChecking
                && !isDecided;
    }

    String getDecidedIp() {
        synchronized (this){
            return mDecidedIp;
        }
    }

    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN currentApn) {
            reset();
        }

        @Override
        public void onDisconnected(APN disconnectedApn) {

        }

        @Override
        public void onConnectivityChanged(APN previousApn, APN currentApn) {
            reset();
        }
    };

    private static class InstanceHolder {
        private static DualStackIPDecider sInstance = new DualStackIPDecider();
    }
}
