/*
 * Keeps one command socket connection running as the device's connectivity changes, and gives that
 * connection its server address and its outgoing messages. Connectivity is read from
 * ConnectivityManager and mapped to a State. applyNetworkState starts a connection for WIFI or
 * MOBILE and stops it for UNKNOWN or UNAVAILABLE. Reconnects run refreshNetworkState on a
 * single-thread scheduler using the stored application context, so refreshNetworkState or the
 * receiver must have stored a context first. getAddress records the resolved IP in currentIp,
 * which buildRegisterRequest later puts into the register payload.
 */
package com.tencent.oma.push.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.command.message.CommandMessage;
import com.tencent.oma.push.command.message.CommandPushMessage;
import com.tencent.oma.push.command.message.HeartbeatRequest;
import com.tencent.oma.push.command.message.PushAckResponse;
import com.tencent.oma.push.command.message.RegisterRequest;
import com.tencent.oma.push.connection.CloseCallback;
import com.tencent.oma.push.connection.MessageContext;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NetworkManager implements MessageContext {

    private Context context;

    /**
     * Last state applied by applyNetworkState, which onNetworkStateChanged compares against to
     * decide whether the network has come back; it is null until the first apply.
     */
    private volatile State state;

    private boolean restartPending;
    /**
     * IP of the last address resolved by getAddress or pickCandidateAddress; it stays null until
     * one of them succeeds, and it is sent as serverIp in the register request.
     */
    private String currentIp;
    /**
     * Fallback hosts, used only when the configured host cannot be turned into a resolved address;
     * a null or empty list means there is no fallback.
     */
    private List<String> candidateHosts;

    /**
     * At most one connection exists; it is created in startConnection and nulled in stopSocket,
     * both of which hold this instance's lock.
     */
    private CommandSocketConnection connection;
    /**
     * Single thread, so scheduled refreshes run one at a time and never overlap.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Newest scheduled refresh; it is package-visible so the close callback can cancel a pending
     * one before scheduling another.
     */
    ScheduledFuture<?> reconnectTask;
    private int reconnectDelay;
    private MessageListener listener;
    private CloseCallback closeCallback;
    /**
     * Set when a register request is built and cleared by the close callback when the connection
     * drops; volatile, so a write from one thread is seen by others.
     */
    volatile boolean registering;

    /**
     * MessageContext hooks through which the connection obtains acks, heartbeats and register
     * requests; each one delegates to a public builder below.
     */
    @Override
    public IMessage buildAck(IMessage msg) {
        return buildPushAck(msg);
    }

    @Override
    public IMessage createHeartbeat() {
        return buildHeartbeat();
    }

    @Override
    public IMessage createRegisterRequest() {
        return buildRegisterRequest();
    }

    /**
     * Creates and connects a connection only when none exists, so repeated WIFI or MOBILE events
     * do not open duplicate sockets. The connection gets this manager as its MessageContext, which
     * is how it later reaches getAddress and the message builders.
     */
    private synchronized void startConnection(CommandSocketConnection.ConnectCallback callback) {
        if (connection == null) {
            Log.e("try to start socket service");
            connection = new CommandSocketConnection(this, this.closeCallback, listener);
            connection.connect(callback);
        } else {
            Log.c("socket service is already running");
        }
    }

    /**
     * Nulls the field even when no connection exists, so the next startConnection always builds a
     * new one.
     */
    private synchronized void stopSocket() {
        if (connection != null) {
            Log.c("Try to stop socket service");
            connection.disconnect();
        }
        connection = null;
    }

    final synchronized void stopService() {
        stopSocket();
    }

    /**
     * The refresh re-reads connectivity rather than reconnecting directly, so a restart that runs
     * during an outage leaves the socket stopped.
     */
    final synchronized void scheduleRestart() {
        scheduleRefresh(reconnectDelay);
    }



    /**
     * Stores only the newest future; an earlier pending task is not cancelled here, which is why
     * the close callback cancels it before calling scheduleRestart.
     */
    private synchronized void scheduleRefresh(long delay) {
        reconnectTask = executor.schedule(new Runnable() {
            @Override
            public void run() {
                Log.c("start service in executor");
                // Reads the context field when the task runs, not when it was scheduled.
                refreshNetworkState(context);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Stores the application context instead of the caller's, so the manager is not tied to the
     * caller component's lifetime. It then reads the current connectivity and applies it.
     */
    public synchronized void refreshNetworkState(Context context) {
        this.context = context.getApplicationContext();
        applyNetworkState(getNetworkState(context));
    }

    /**
     * Overwrites state before acting, so later onNetworkStateChanged calls compare against this
     * value. The two down states stop the socket in the same way.
     */
    private synchronized void applyNetworkState(State state) {
        this.state = state;
        switch (this.state) {
            case WIFI:
            case MOBILE:
                startConnection(null);
                break;
            case UNKNOWN:
            case UNAVAILABLE:
                Log.c("network is not available,stop network service");
                stopService();
                break;
                default:
                Log.d("unknown state:" + this.state);
        }
    }

    /**
     * Reacts only to transitions that bring the network up. WIFI or MOBILE is applied when the
     * previous state was down or when no connection exists. A switch between WIFI and MOBILE with
     * a live connection leaves that connection alone. Down states are ignored here, so a socket is
     * stopped only through its close callback or through refreshNetworkState.
     */
    public synchronized void onNetworkStateChanged(State newState) {

        switch (newState) {
            case WIFI:
            case MOBILE:
                if (state == State.UNAVAILABLE || state == State.UNKNOWN || connection == null) {
                    Log.c("network come to life");
                    applyNetworkState(newState);
                }
                Log.c("new state:" + newState + ", old state : " + state);
                break;
            case UNKNOWN:
            case UNAVAILABLE:
                Log.c("network state change to un-available,do nothing");
                break;
            default:
                break;
        }
    }

    /**
     * InetSocketAddress tries a DNS lookup in its constructor; when the lookup fails, getAddress()
     * returns null and getHostAddress() throws, and the catch then switches to a random candidate
     * host. A null host or an out-of-range port throws in the constructor and takes the same path.
     */
    @Override
    public synchronized InetSocketAddress getAddress() {
        Log.c(String.format("[host:%s][port:%d]", CommandConfig.getKey(), CommandConfig.getCount()));
        String host = CommandConfig.getKey();
        int port = CommandConfig.getCount();

        InetSocketAddress address;
        try {

            address = new InetSocketAddress(host, port);
            currentIp = address.getAddress().getHostAddress();
            Log.c("Address in use : [ " + currentIp + "]");

        } catch (Throwable e) {

            Log.d("Parse domain " + host + " error");
            address = pickCandidateAddress();

        }
        return address;
    }

    /**
     * Picks one candidate uniformly at random (with three hosts the index is 0, 1 or 2) and tries
     * only that one. If it fails to resolve, the RuntimeException reaches the caller of
     * getAddress. A null or empty list also throws.
     */
    private InetSocketAddress pickCandidateAddress() {
        if (candidateHosts == null || candidateHosts.size() == 0) {
            throw new RuntimeException("No candidate address available");
        } else {
            int index = new Random().nextInt(candidateHosts.size());
            String host = candidateHosts.get(index);
            InetSocketAddress address;
            try {
                int port = CommandConfig.getCount();
                address = new InetSocketAddress(host, port);
                currentIp = address.getAddress().getHostAddress();
                Log.c("Candidate Address in use :[ " + currentIp + "]");
            } catch (Throwable e) {
                Log.d("Candidate domain " + host + " parse error");
                throw new RuntimeException(e);
            }
            return address;
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it are seen by
     * pickCandidateAddress.
     */
    public synchronized void setCandidateHosts(List<String> hosts) {
        candidateHosts = hosts;
    }

    public synchronized void setRestartPending() {
        restartPending = true;
    }

    /**
     * Read-and-clear under the lock, so after one setRestartPending only the first caller gets
     * true.
     */
    public synchronized boolean takeRestartPending() {
        boolean restartPending = this.restartPending;
        this.restartPending = false;
        return restartPending;
    }

    /**
     * No ConnectivityManager or no active network gives UNAVAILABLE. WIFI and MOBILE must be
     * connected or connecting. Ethernet must also be available, and it is reported as WIFI. Any
     * other type, or a type that is not connected, gives UNKNOWN.
     */
    private static State getNetworkState(Context context) {
        State state;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            state = State.UNAVAILABLE;
        } else {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                state = State.UNAVAILABLE;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (networkInfo.isConnectedOrConnecting()) {
                    state = State.WIFI;
                    Log.c("wifi is available ");
                } else {
                    // networkInfo is not connected,WIFI is unavailable
                    state = State.UNKNOWN;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (networkInfo.isConnectedOrConnecting()) {
                    state = State.MOBILE;
                    Log.c("mobile is available");
                } else {
                    // networkInfo is not connected,MOBILE is unavailable
                    state = State.UNKNOWN;
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                if (networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                    state = State.WIFI;
                    Log.c("ethernet is available");
                } else {
                    state = State.UNKNOWN;
                }
            } else { // network type is not WIFI, MOBILE or ETHERNET
                state = State.UNKNOWN;
                Log.c("unknown network");
            }
        }
        return state;
    }

    private enum State {
        WIFI, MOBILE, UNAVAILABLE, UNKNOWN
    }

    /**
     * The request reads the context field and carries currentIp, which is null if getAddress has
     * not resolved an address yet.
     */
    public CommandMessage buildRegisterRequest() {
        registering = true;
        return RegisterRequest.create(context, currentIp);
    }



    /**
     * Only a CommandPushMessage gets an ack, which echoes its sequence number; any other message
     * yields null, which callers must allow for.
     */
    public CommandMessage buildPushAck(IMessage msg) {
        PushAckResponse ack = null;
        if (msg instanceof CommandPushMessage) {
            CommandPushMessage push = (CommandPushMessage) msg;
            ack = new PushAckResponse(push.getSeq());
        }
        return ack;
    }

    public CommandMessage buildHeartbeat() {
        return new HeartbeatRequest();
    }

    /**
     * A no-connectivity broadcast becomes UNAVAILABLE, which onNetworkStateChanged ignores.
     * Otherwise the current state is re-read from ConnectivityManager instead of being taken from
     * the intent, and the intent's extras are only logged.
     */
    public class NetStateChangeReceiver extends BroadcastReceiver {
        NetworkManager manager;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Stores the application context so that later scheduled refreshes have one to
                // use.
                this.manager.context = context.getApplicationContext();
                boolean noconnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noconnection) {
                    this.manager.onNetworkStateChanged(State.UNAVAILABLE);
                } else {
                    this.manager.onNetworkStateChanged(getNetworkState(context));
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    NetworkInfo other = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
                    String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
                    boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
                    StringBuilder builder = new StringBuilder();
                    if (networkInfo != null) {
                        builder.append("extra network info : ");
                        builder.append(networkInfo.getTypeName()).append(", ").append(networkInfo.getSubtypeName()).append(";");
                    }
                    if (other != null) {
                        builder.append("other network info : ");
                        builder.append(other.getTypeName()).append(", ").append(other.getSubtypeName()).append(";");
                    }
                    if (reason != null) {
                        builder.append("reason : ").append(reason);
                    }
                    builder.append(";is failover : ").append(isFailover);
                    Log.c(builder.toString());
                }
            }
        }

    }
}
