/*
 * Chooses and supervises the push transport from the device's connectivity. A receiver registered
 * at construction maps broadcasts to a State: WIFI or ethernet opens the socket service, MOBILE
 * opens it with a callback that falls back to HTTP pull, and no network stops both. Starting one
 * service stops the other. A closing service reports through closeCallback, which tears both down
 * and runs checkNetwork again 2 s later on a one-thread scheduler. It also implements
 * MessageContext, giving the server address and building register, ack and heartbeat messages.
 */
package com.tencent.oma.push.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.PushConfig;
import com.tencent.oma.push.Utils;
import com.tencent.oma.push.message.HeartbeatRequest;
import com.tencent.oma.push.message.PushAckResponse;
import com.tencent.oma.push.message.PushMessage;
import com.tencent.oma.push.message.PushRequest;
import com.tencent.oma.push.message.RegisterRequestEx;

import java.net.InetSocketAddress;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkManager implements MessageContext {

  // 启动连接的handle
  private ScheduledFuture<?> restartTask;

  // 线程池
  private ScheduledExecutorService scheduler;

  // socket 方式通信的handle
  private SocketPushService socketService = null;

  // http pull 通信的handle
  private HttpPullService pullService = null;

  // 当前网络状态
  private volatile State state;

  // 监听网络变化的broadcast receiver
  private NetStateChangeReceiver stateReceiver;

  /**
   * Held so that scheduled restarts can query connectivity without the caller's context.
   */
  private final Context appContext;

  private final MessageListener listener;

  /**
   * Passed only on mobile; a failed socket connect switches the manager to HTTP pull.
   */
  private SocketPushService.ConnectCallback socketCallback = new SocketPushService.ConnectCallback() {
    @Override
    public void onConnected() {
      Log.info("Although net state is mobile, successfully connect with socket ");
    }

    @Override
    public void onConnectFailed() {
      Log.info("connect with socket error ,try to pull instead");
      // startPull also calls stopSocket, so no socket service is left whether or not pull starts.
      stopSocket();
      startPull();
    }
  };

  // when the connection is closed, schedule a task to start connection again after
  // a short interval(default 2s now)
  private CloseCallback closeCallback = new CloseCallback() {
    @Override
    public void onClose() {
      Log.info("connection is closed ,schedule to restart it again");
      // Both handles become null here, which lets the next checkNetwork create fresh services,
      // since startSocket and startPull only create one when their handle is null.
      stopServices();
      if (null != restartTask && !restartTask.isDone()) {
        Log.debug("Delete previous task");
        // cancel(false) drops a restart that has not begun yet but lets one already running
        // finish, so at most one pending restart stays queued.
        restartTask.cancel(false);
      }
      scheduleRestart();
    }
  };

  @Override
  public IMessage buildAck(IMessage pushRequest) {
    return buildAckResponse(pushRequest);
  }

  @Override
  public IMessage createHeartbeat() {
    return buildHeartbeat();
  }

  @Override
  public IMessage createRegisterRequest() {
    return buildRegisterRequest();
  }

  public NetworkManager(Context context, MessageListener listener) {
    // One thread, so scheduled restarts run one at a time.
    this.scheduler = new ScheduledThreadPoolExecutor(1);
    this.appContext = context.getApplicationContext();
    this.listener = listener;
    // The receiver is registered with the caller's context; shutdown unregisters it with whatever
    // context it is given.
    registerStateReceiver(context);
  }

  private void registerStateReceiver(Context context) {
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    stateReceiver = new NetStateChangeReceiver();
    context.registerReceiver(stateReceiver, filter);
  }

  /**
   * Does nothing while a socket service exists; callback is null on WIFI, so a failed connect
   * there does not fall back to pull.
   */
  private synchronized void startSocket(SocketPushService.ConnectCallback callback) {
    if (null == socketService) {
      Log.info("try to start socket service");
      socketService = new SocketPushService(this, closeCallback, listener);
      socketService.open(callback);
      // Pull is stopped right after the socket service is opened, which keeps the two transports
      // exclusive.
      stopPull();
    } else {
      Log.debug("socket service is already running");
    }
  }

  private synchronized void stopSocket() {
    if (null != socketService) {
      Log.debug("Try to stop socket service");
      socketService.disconnect();
    }
    // Cleared even when already null, so callers can always treat the socket as stopped
    // afterwards.
    socketService = null;
  }

  private synchronized boolean isPullRunning() {
    return null != pullService;
  }

  /**
   * With no pull URL configured, a checkNetwork is retried after 240000 ms (4 min); otherwise
   * polling runs every 300000 ms (5 min).
   */
  private synchronized void startPull() {
    if (null == pullService) {
      Log.info("start http pull service");
      String url = buildPullUrl();
      if (null == url) {
        Log.info("http pull url is null,can't start pull service");
        scheduleRestartAfter(4 * 60 * 1000);
      } else {
        pullService = new HttpPullService(url, 5 * 60 * 1000, listener, closeCallback);
        pullService.start();
      }
      // Runs whether or not pull could start, so a missing URL also leaves no socket service.
      stopSocket();
    } else {
      Log.debug("pull service is already running");
    }
  }

  private synchronized void stopPull() {
    if (null != pullService) {
      Log.debug("Try to stop pull service");
      pullService.stop();
    }
    pullService = null;
  }

  private synchronized void stopServices() {
    stopSocket();
    stopPull();
  }

  private synchronized void scheduleRestart() {
    scheduleRestartAfter(2000);
  }

  /**
   * Skipped after shutdown, because schedule on a shut-down executor would be rejected.
   */
  private synchronized void scheduleRestartAfter(long interval) {
    if (scheduler.isShutdown()) {
      return;
    }
    restartTask = scheduler.schedule(new Runnable() {
      @Override
      public void run() {
        Log.debug("start service in executor");
        // The lock is taken again and shutdown is checked a second time, since shutdown may happen
        // between scheduling and running.
        synchronized (NetworkManager.this) {
          if (!scheduler.isShutdown()) {
            checkNetwork(appContext);
          }
        }
      }
    }, interval, TimeUnit.MILLISECONDS);
  }

  public synchronized void checkNetwork(Context context) {
    State currentState = getNetworkState(context);
    applyState(currentState);
  }

  /**
   * Records the new state; on WIFI or MOBILE an existing socket service is kept as is, because
   * startSocket only creates one when none exists.
   */
  private synchronized void applyState(State state) {
    this.state = state;
    switch (this.state) {
      case WIFI:
        startSocket(null);
        break;
      case MOBILE:
        startSocket(socketCallback);
        break;
      case UNAVAILABLE:
      case UNKNOWN:
        Log.debug("network is not available,stop network service");
        stopServices();
        break;
      default:
        break;
    }
  }

  /**
   * The receiver is unregistered outside the lock. The scheduler is shut down before the services
   * stop, so any close callback arriving afterwards finds it shut down and schedules nothing.
   */
  public void shutdown(Context context) {
    if (null != stateReceiver) {
      context.unregisterReceiver(stateReceiver);
      stateReceiver = null;
    }
    synchronized (this) {
      if (null != restartTask) {
        restartTask.cancel(false);
      }
      scheduler.shutdownNow();
      stopServices();
    }
  }

  public class NetStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        // No connectivity maps straight to UNAVAILABLE; otherwise the state comes from the active
        // network, not from the broadcast's extras, which are only logged.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (noConnectivity) {
          onStateChanged(State.UNAVAILABLE);
        } else {
          State state = getNetworkState(context);
          onStateChanged(state);

          NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
          NetworkInfo otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
          String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
          boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

          StringBuilder sb = new StringBuilder();
          if (networkInfo != null) {
            sb.append("extra network info : ");
            sb.append(networkInfo.getTypeName()).append(", ").append(networkInfo.getSubtypeName()).append(";");
          }
          if (otherNetworkInfo != null) {
            sb.append("other network info : ");
            sb.append(otherNetworkInfo.getTypeName()).append(", ").append(otherNetworkInfo.getSubtypeName())
                .append(";");
          }
          if (reason != null) {
            sb.append("reason : ").append(reason);
          }
          sb.append(";is failover : ").append(isFailover);
          Log.debug(sb.toString());
        }
      }
    }
  }

  /**
   * Only a change from a down state to WIFI or MOBILE is applied at once. MOBILE to WIFI goes
   * through a 2 s restart: with pull running, pull is stopped first, then checkNetwork starts the
   * socket with no fallback. WIFI to MOBILE and any drop to UNAVAILABLE or UNKNOWN leave services
   * and the stored state untouched.
   */
  public synchronized void onStateChanged(State newState) {
    switch (newState) {
      case WIFI:
        if (this.state == State.UNAVAILABLE || this.state == State.UNKNOWN) {
          Log.debug("network come to life");
          applyState(newState);
        } else if (this.state == State.MOBILE && isPullRunning()) {
          Log.debug("state change from mobile to wifi");
          stopPull();
          scheduleRestart();
        } else if (this.state == State.MOBILE && (null == pullService)) {
          Log.debug("state change from mobile to wifi, and pull service isn't running, start socket service");
          scheduleRestart();
        }
        break;
      case MOBILE:
        if (this.state == State.UNAVAILABLE || this.state == State.UNKNOWN) {
          Log.debug("network come to life");
          applyState(newState);
        }
        break;
      case UNAVAILABLE:
      case UNKNOWN:
        Log.debug("network state change to un-available,do nothing");
        break;
      default:
        break;
    }
  }

  @Override
  public InetSocketAddress getAddress() {
    // Host and port are read from PushConfig on every call, so a changed setting applies on the
    // next connect.
    String info = String.format("[host:%s][port:%d]", PushConfig.getHost(), PushConfig.getPort());
    Log.debug(info);
    return new InetSocketAddress(PushConfig.getHost(), PushConfig.getPort());
  }

  /**
   * Returns null when the pull host is empty or the port is 0, which makes startPull retry later;
   * the auth parameter carries the current time in milliseconds.
   */
  static String buildPullUrl() {
    String url = null;
    if (!PushConfig.getPullHost().isEmpty() && PushConfig.getPullPort() != 0) {
      String timestamp = String.valueOf(System.currentTimeMillis());
      url = String.format("http://%s:%s/push/conn?bid=%s&did=%s&auth=%s&uin=%s",
          PushConfig.getPullHost(), String.valueOf(PushConfig.getPullPort()),
          PushConfig.getBid(), PushConfig.getDeviceId(), timestamp, PushConfig.getUin());
      Log.debug("pull url : " + url + ",host:" + PushConfig.getPullHost() + ",port:" + PushConfig.getPullPort());
    }
    return url;
  }

  /**
   * Ethernet counts as WIFI; WIFI or mobile that is not connected or connecting stays UNKNOWN; no
   * ConnectivityManager or no active network gives UNAVAILABLE; other network types give UNKNOWN.
   */
  private static State getNetworkState(Context context) {
    State state = State.UNKNOWN;
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager == null) {
      state = State.UNAVAILABLE;
    } else if ((networkInfo = connectivityManager.getActiveNetworkInfo()) == null) {
      state = State.UNAVAILABLE;
    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      if (networkInfo.isConnectedOrConnecting()) {
        Log.debug("wifi is available ");
        state = State.WIFI;
      }
    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
      if (networkInfo.isConnectedOrConnecting()) {
        Log.debug("mobile is available");
        state = State.MOBILE;
      }
    } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
      if (networkInfo.isAvailable()) {
        if (networkInfo.isConnectedOrConnecting()) {
          Log.debug("ethernet is available");
          state = State.WIFI;
        }
      }
    } else {
      Log.debug("unknown network");
    }
    return state;
  }

  public RegisterRequestEx buildRegisterRequest() {
    RegisterRequestEx.MessageBuilder builder = new RegisterRequestEx.MessageBuilder();
    // bid is parsed as a short and uin as a long; a non-numeric value throws NumberFormatException
    // to the caller.
    builder.setBid(Short.parseShort(PushConfig.getBid())).setGuid(PushConfig.getDeviceId())
        .setUin(Long.parseLong(PushConfig.getUin())).setAppVer(Utils.getVersionName(appContext))
        .setNetState(Utils.getNetworkTypeCode(appContext)).setOmgId(PushConfig.getMode())
        .setPushOn(PushConfig.getPushSwitch());
    return builder.build();
  }

  /**
   * Returns null for anything but a PushRequest; the ack carries the request's seq.
   */
  public PushMessage buildAckResponse(IMessage ipush) {
    PushAckResponse response = null;
    if (ipush instanceof PushRequest) {
      PushRequest request = (PushRequest) ipush;
      response = new PushAckResponse(request.getSeq());
    }
    return response;
  }

  public PushMessage buildHeartbeat() {
    // Every heartbeat is the same shared instance.
    return HeartbeatRequest.getInstance();
  }

  /**
   * WIFI also stands for ethernet; state is updated only through applyState.
   */
  private enum State {
    WIFI,
    MOBILE,
    UNAVAILABLE,
    UNKNOWN
  }

}
