/*
 * Resolves one host name to a list of IP strings, with at most one lookup thread running at a time
 * and each wait bounded at three seconds. getAllIP drives a small state machine guarded by this
 * object's monitor: the first caller, or the first after a failure, starts the thread and joins
 * it, while callers arriving during the lookup wait on the monitor until notified or timed out.
 * Once a lookup has succeeded, later calls resolve again directly on the calling thread.
 * getIpArray orders results with IPv4 ahead of IPv6.
 */
package com.tencent.qqlive.route;

import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.util.ArrayList;

class DNSLookupHandler {
    private static final String TAG = "DNSLookupHandler";
    private static final int STATE_UN_KNOW = 0;
    private static final int STATE_PARSING = 1;
    private static final int STATE_PARSE_SUC = 2;
    private static final int STATE_PARSE_FAIL = 3;
    /**
     * Read outside the lock on the fast path, hence volatile; every write happens inside
     * synchronized(this).
     */
    private volatile int curParseState = STATE_UN_KNOW;
    private static final long DEFAULT_TIME_OUT = 3000;

    private String hostName;

    DNSLookupHandler(String hostName) {
        this.hostName = hostName;
    }

    public ArrayList<String> getAllIP() {
        ArrayList<String> ipAddress = null;
        DNSLookupThread lookupThread = null;
        if (curParseState != STATE_PARSE_SUC) {
            synchronized (this) {
                if (curParseState != STATE_PARSE_SUC) {
                    // Only UN_KNOW or FAIL starts a thread, so a failed lookup is retried by the
                    // next caller.
                    if (curParseState == STATE_UN_KNOW || curParseState == STATE_PARSE_FAIL) {
                        curParseState = STATE_PARSING;
                        lookupThread = new DNSLookupThread(hostName);
                        lookupThread.start();
                    } else if (curParseState == STATE_PARSING){
                        try {
                            // wait releases the monitor; a waiter leaves with ipAddress still null
                            // and gets a list below only if the state has become SUC meanwhile,
                            // otherwise it returns null.
                            wait(DEFAULT_TIME_OUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (lookupThread != null) {
                try {
                    // If the thread has not finished within the timeout, its list is still null
                    // and the state becomes FAIL.
                    lookupThread.join(DEFAULT_TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ipAddress = lookupThread.getAllIP();
                synchronized (this) {
                    if (ipAddress != null) {
                        curParseState = STATE_PARSE_SUC;
                    } else {
                        curParseState = STATE_PARSE_FAIL;
                    }
                    notifyAll();
                }
            }
        }

        if (ipAddress == null && curParseState == STATE_PARSE_SUC) {
            try {
                InetAddress[] ipAddressArray = InetAddress.getAllByName(hostName);
                ipAddress = getIpArray(ipAddressArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ipAddress;
    }

    public void reset() {
        synchronized (this) {
            notifyAll();
        }
    }

    private static synchronized ArrayList<String> getIpArray(InetAddress[] ipAddressArray) {
        if (ipAddressArray == null || ipAddressArray.length <= 0) {
            return null;
        }
        ArrayList<String> ipArray = new ArrayList<>(ipAddressArray.length);
        for (InetAddress address : ipAddressArray) {
            if (address == null) {
                continue;
            }
            String ip = address.getHostAddress();
            if (IPAddressUtil.isIPv4LiteralAddress(ip)) {
                // Each IPv4 address is inserted at the front, so IPv4 entries come out reversed
                // and ahead of IPv6: [v4a, v6a, v4b] becomes [v4b, v4a, v6a]. Addresses matching
                // neither check are dropped, which can leave an empty, non-null list.
                ipArray.add(0, ip);
            } else if (IPAddressUtil.isIPv6LiteralAddress(ip)) {
                ipArray.add(ip);
            }
        }
        return ipArray;
    }

    private static class DNSLookupThread extends Thread {
        private String hostname;
        private ArrayList<String> mIpArray;

        public DNSLookupThread(String hostname) {
            super(null, null, "dns-look-up-thread", 8192);
            this.hostname = hostname;
        }

        @Override
        public void run() {
            try {
                InetAddress[] ipAddressArray = InetAddress.getAllByName(hostname);
                mIpArray = getIpArray(ipAddressArray);
            } catch (Throwable e) {
                Log.e(TAG, e);
            }
        }

        public synchronized ArrayList<String> getAllIP() {
            return mIpArray;
        }
    }
}
