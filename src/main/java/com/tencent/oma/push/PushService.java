/*
 * Long-running service that keeps the push connection alive and hands received messages to the
 * app. onStartCommand first reconciles PushConfig with the intent extras. Once host, port, device
 * id and bid are valid, it sets up logging, the flow writer and a NetworkManager that reports back
 * through the MessageListener methods. Messages go either to the MessageManager callback queue or,
 * over a Messenger, to NotifyService, and a pending list guarded by its own lock holds them until
 * the bind succeeds. A config change tears down logging, flow reporting and networking so the next
 * start rebuilds them with the new settings.
 */
package com.tencent.oma.push;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.oma.log.FlowWriter;
import com.tencent.oma.log.LogReporter;
import com.tencent.oma.log.util.Log;
import com.tencent.oma.log.util.LogFilter;
import com.tencent.oma.log.util.LogFormatter;
import com.tencent.oma.push.connection.NetworkManager;
import com.tencent.oma.push.message.PushRequest;
import com.tencent.oma.push.notify.FileUtils;
import com.tencent.oma.push.notify.NotifyService;
import com.tencent.oma.push.notify.callback.MessageManager;
import com.tencent.oma.push.xiaomi.RegIdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送服务类
 */
public class PushService extends Service implements MessageListener {
	/**
	 * 网络管理
	 */
	private NetworkManager networkManager = null;
	/**
	 * 流量写
	 */
	private FlowWriter flowWriter = null;
	/**
	 * 日志读写
	 */
	private LogReporter logReporter = null;
	/**
	 * 是否初始化成功
	 */
	private volatile boolean initialized = false;
	private final IBinder binder = new LocalBinder();
	/**
	 * 未处理的消息数组
	 */
	private final ArrayList<Message> pendingMessages = new ArrayList<Message>();
	/**
	 * 通知服务的Messenger
	 */
	private Messenger notifyMessenger = null;
	/**
	 * 是否绑定
	 */
	private volatile boolean notifyBound = false;
	/**
	 * On connect, the pending list is flushed before notifyBound is set, all under the
	 * pendingMessages lock. This stops onMessagesReceived from sending directly while older
	 * messages are still queued.
	 */
	private ServiceConnection notifyConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder boundMessage) {
			Log.debug("bind to notify service before " + notifyBound);
			notifyMessenger = new Messenger(boundMessage);
			synchronized (pendingMessages) {
				boolean success = resendPendingMessages();
				if (success) {
					notifyBound = true;
					Log.debug("bind to notify service after " + notifyBound);
				}
			}
		}

		/**
		 * 重新发消息
		 * 
		 * @return 全部发送成功时为true
		 */
		private boolean resendPendingMessages() {
			// Called with the pendingMessages lock already held by onServiceConnected, so the
			// inner synchronized only re-enters that lock.
			if (pendingMessages.size() > 0) {
				synchronized (pendingMessages) {
					Log.warn("Starting sending pending message to notification service");
					for (Message msg : pendingMessages) {
						try {
							notifyMessenger.send(msg);
							Log.info("re-send one message");
						} catch (RemoteException e) {
							Log.error("Notify server isn't available again after just restart!");

							// On failure the messenger is dropped and onServiceConnected leaves
							// notifyBound unset, so new messages keep queueing. With more than 100
							// queued messages the list is cleared and those messages are lost.
							notifyMessenger = null;
							if (pendingMessages.size() > 100) {
								Log.error("cached pending message exceed 1000, just discard them to avoid overwhelm memory ");
								pendingMessages.clear();
							}
							return false;
						}
					}

					Log.warn("Successfully send pending message");
					// Cleared only after the whole loop succeeds. After an early return the list
					// still holds every message, including ones already sent.
					pendingMessages.clear();
				}
			}

			return true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			notifyMessenger = null;
			notifyBound = false;
			Log.debug("Disconnect from notification service");
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();

		Log.info("push service on create");
		// Only creates the locks; they are acquired per start command and per received batch.
		WakeLock.createLocks(this);
	}

	/**
	 * 初始化文件流量存储
	 * 
	 * @param context
	 */
	private void initFlowWriter(Context context) {
		try {
			// Flow records go in a .flog folder under the files directory. The file pattern,
			// including ${n}, is passed to FlowWriter as written.
			String flowDir = FileUtils.getFilesDirPath(context) + File.separator + ".flog";
			new File(flowDir).mkdirs();

			Log.info("flow report url " + getFlowReportUrl());
			flowWriter = new FlowWriter(context, getFlowReportUrl(), flowDir
					+ File.separator + "flog${n}");
			flowWriter.setAppId(PushConfig.getBid());
			flowWriter.setModule("pushsdk");
			flowWriter.setOsType("1");
			flowWriter.setSdkVersion("1.1.6");

			Log.info("start flow report");
		} catch (Throwable t) {
			// Any Throwable leaves flowWriter null, and reportConnected and reportRegistered then
			// skip writing.
			flowWriter = null;
			Log.error("can't initialize flow writer " + t.toString());
		}
	}

	/**
	 * 获取log日志文件保存的地址
	 * 
	 * @param ctx
	 * @return
	 */
	private static String getLogDir(Context ctx) {
		return ensureLogDir(ctx);
	}

	/**
	 * 确保log日志文件夹的建立和初始化
	 * 
	 * @param context
	 * @return
	 */
	private static String ensureLogDir(Context context) {
		// Log files go in a .log folder next to the .flog folder under the same files directory.
		String logDir = FileUtils.getFilesDirPath(context) + File.separator + ".log";
		File dir = new File(logDir);
		dir.mkdirs();
		dir.setWritable(true);
		return logDir;
	}

	/**
	 * 开始服务
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.info("Trying to start push service");
		// Runs before validation so that a start intent can change the config. A null intent, as
		// on a sticky restart, falls back to preferences.
		handleIntent(this, intent);
		if (isConfigValid()) {
			// handleIntent clears initialized on a config change, which makes this block rebuild
			// logging and the flow writer with the new settings.
			if (!initialized) {
				configureLog(this);
				Log.info("init log");
				initFlowWriter(this);
				initialized = true;
			}

			// handleIntent also nulls networkManager on a config change. Creating it here takes
			// the service wake lock for at most 2000 ms.
			if (networkManager == null) {
				Log.info("start network manager");
				WakeLock.acquireServiceLock();
				networkManager = new NetworkManager(this, this);
				networkManager.checkNetwork(this);

				// Binding is tried here only when networkManager is created; at other times
				// onMessagesReceived rebinds when it must.
				if (PushConfig.getCallback() == null) {
					Log.info("Use broadcast to delivery message");
					bindNotifyService();
				}
			}

			// Checked on every start command, so MessageManager.start runs each time while a
			// callback is set.
			if (PushConfig.getCallback() != null) {
				Log.info("Use callback to delivery message");
				MessageManager.getInstance()
						.start(FileUtils.getFilesDirPath(this));
			}

			Log.info("Successfully start push service");
		}

		// START_STICKY asks the system to recreate the service after it is killed, later calling
		// onStartCommand with a null intent.
		return START_STICKY;
	}

	private void bindNotifyService() {
		Log.info("bindNotifyService : " + notifyBound);
		if (!notifyBound) {
			Log.info("Try to bind to notify service");
			Intent intent = new Intent(getApplicationContext(),
					NotifyService.class);
			intent.setPackage(this.getPackageName());
			// The bind delivers the Messenger through notifyConnection. The explicit start keeps
			// NotifyService running apart from the binding.
			Log.debug("bindService status:"
					+ getApplicationContext().bindService(intent,
							notifyConnection, Context.BIND_AUTO_CREATE));

			intent = new Intent();
			intent.setClass(getApplicationContext(), NotifyService.class);
			intent.setPackage(this.getPackageName());
			getApplicationContext().startService(intent);
		}
	}

	@Override
	public void onDestroy() {
		Log.info("on destroy,try to stop push service");
		if (networkManager != null) {
			networkManager.shutdown(this);
		}

		super.onDestroy();
		RegIdManager.getInstance().stop(this);
	}

	/**
	 * 处理消息
	 * 
	 * @param ctx
	 * @param intent
	 */
	private void handleIntent(Context ctx, Intent intent) {
		// There are three cases. No extras reloads preferences. Extras tagged with source alarm
		// are ignored, so a periodic restart never overwrites the config. Any other extras are
		// compared and, if different, applied, saved, and followed by teardown.
		Bundle config = intent == null ? null : intent.getExtras();
		if (config == null) {
			PushConfig.loadFromPrefs(this);
		} else if (!config.getString("bs_source_key", "").equals("alarm")) {
			if (!PushConfig.isSameAs(config)) {
				Log.info("old push config:" + PushConfig.describe());

				PushConfig.loadFromBundle(config);
				PushConfig.saveToPrefs(this);
				Log.info("new push config:" + PushConfig.describe());

				// Stopping the reporters here and nulling networkManager below make onStartCommand
				// rebuild them from the new config right after this method returns.
				if (initialized) // 把flow和log停掉
				{
					if (logReporter != null) {
						logReporter.stopReporting();
					}

					if (flowWriter != null) {
						flowWriter.close();
					}

					initialized = false;
				}

				if (networkManager != null) {
					networkManager.shutdown(ctx);
					networkManager = null;
				}

			}
			// 处理开关状态
			updateSwitch(config);
			
		}
	}

	/**
	 * Any switch value other than "1" counts as off. RegIdManager.start is called on every
	 * non-alarm start whose Bundle has the switch on, not only when the value changes.
	 */
	private void updateSwitch(Bundle config) {
		final boolean oldPushSwitch = PushConfig.getPushSwitch().equals("1");
		final boolean newPushSwitch = PushConfig.readPushSwitch(config).equals("1");

		// 计算开关状态
		if (oldPushSwitch != newPushSwitch) {
			Log.warn("third push switch oldPushSwitch:" + oldPushSwitch + ",newPushSwitch:" + newPushSwitch);

			if (oldPushSwitch == true) {
				// old--->on,new --->off
				RegIdManager.getInstance().stop(this);
				Log.warn("switch off push switch");
			}
		}

		if (newPushSwitch) {
			Log.info("push switch is on");
			RegIdManager.getInstance().start(this);
		}
	}

	// The binder we return when we are bound to the service
	public class LocalBinder extends Binder {
	}

	/**
	 * All four tests must pass: a non-empty host, a non-zero port, a non-empty device id, and a
	 * bid other than "0". With the field defaults (empty host, port 0, bid "0") the service only
	 * handles the intent and stays idle.
	 */
	private boolean isConfigValid() {
		boolean valid = !Utils.isEmpty(PushConfig.getHost()) && PushConfig.getPort() != 0
				&& !Utils.isEmpty(PushConfig.getDeviceId()) && !PushConfig.getBid().equals("0");

		Log.info(String.format(
				"start service,[bid:%s][guid:%s][host:%s][port:%d][ok:%b]",
				PushConfig.getBid(),
				PushConfig.getDeviceId(), PushConfig.getHost(),
				PushConfig.getPort(), valid));
		return valid;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The returned binder has no methods; a bound client gets only a handle.
		return binder;
	}

	@Override
	public void onMessagesReceived(List<IMessage> msgs) {
		// Swaps the service wake lock for the network lock, each with a 2000 ms timeout, to cover
		// delivery. On the Messenger path the network lock is released after the send or queueing;
		// on the callback path it ends with its timeout.
		WakeLock.releaseServiceLock();
		WakeLock.acquireNetworkLock();

		ArrayList<String> extracted = extractMessages(msgs);

		StringBuilder builder = new StringBuilder();
		for (String string : extracted) {
			builder.append(string).append(" , ");
		}
		Log.info("[package name :" + getPackageName() + "]received message in push service : [ " + builder.toString() + " ]");

		if (PushConfig.getCallback() != null) {
			final MessageManager instance = MessageManager.getInstance();
			// On the callback path, MessageManager queues the strings and delivers them itself.
			instance.enqueue(extracted);
		} else {
			Message passToNotify = Message.obtain();
			assert passToNotify != null;
			passToNotify.what = 272;
			Bundle data = new Bundle(1);
			data.putStringArrayList("msgs", extracted);
			passToNotify.setData(data);

			// Held so the choice to send or queue cannot interleave with onServiceConnected
			// flushing the list. A failed send marks the binding lost, keeps the message for the
			// next flush and rebinds.
			synchronized (pendingMessages) {
				if (notifyBound) {
					try {
						notifyMessenger.send(passToNotify);
						Log.debug("successful pass push message to push notifier");
					} catch (RemoteException e) {
						Log.error("send to notification service err,cache it.", e);
						pendingMessages.add(passToNotify);
						notifyBound = false;
						bindNotifyService();

					}
				} else {
					Log.warn("notify service don't bind, try to bind it");
					pendingMessages.add(passToNotify);
					bindNotifyService();
				}
			}

			WakeLock.releaseNetworkLock();
		}
	}

	@Override
	public void reportConnected(int code, String reason) {
		Log.info("Send connected flow report");
		String extra = buildFlowExtra(reason);
		// Skipped when the flow writer failed to initialize, or was never created because the
		// config was invalid.
		if (flowWriter != null) {
			flowWriter.writeRecord(Utils.getNetworkType(this), "pushsdk", 0x01, code, 0, extra);
		}
	}

	@Override
	public void reportRegistered(int code, String reason) {
		Log.info("Send successful register flow report");
		String extra = buildFlowExtra(reason);
		if (flowWriter != null) {
			flowWriter.writeRecord(Utils.getNetworkType(this), "pushsdk", 0x701, code, 0, extra);
		}
	}

	/**
	 * Example: a reason of "ok" and a device id of "abc" give the extra "ok\tabc".
	 */
	private String buildFlowExtra(String reason) {
		return String.format("%s\t%s", reason, PushConfig.getDeviceId());
	}

	/**
	 * 获取信息
	 * 
	 * @param msgs
	 * @return
	 */
	private static ArrayList<String> extractMessages(List<IMessage> msgs) {
		ArrayList<String> extracted = new ArrayList<String>();
		// Only PushRequest items with a non-empty message are kept. A batch of three, where one
		// message is empty and one item is another type, yields a one-element list. An empty
		// result still goes on to delivery.
		for (IMessage recvMsg : msgs) {
			if (recvMsg instanceof PushRequest) {
				PushRequest recvReq = (PushRequest) recvMsg;
				String message = recvReq.getPushMsg();
				if (Utils.isEmpty(message)) {
					Log.error("receive message is null");
					continue;
				}
				extracted.add(message);
			} else {
				Log.warn("receive message isn't a instance of PushRequest");
			}
		}

		return extracted;
	}

	/**
	 * 配置日志
	 * 
	 * @param context
	 */
	public static void configureLog(Context context) {
		final String logDir = getLogDir(context);
		if (logDir == null) {
			android.util.Log.e("tag_push", "log dir is null");
			return;
		}

		// Debug turns on console output, DEBUG-level filtering and a file limit of 4096. Otherwise
		// only ERROR-level entries go to the file, with a limit of 4.
		if (PushConfig.getDebug()) {
			Log.setEnabled(true);
			Log.setTag("tag_push");
			Log.setConsoleEnabled(true);
			Log.setFileEnabled(true);
			Log.setLogDir(logDir);
			Log.setFormatter(new LogFormatter.DefaultFormatter(context));
			Log.setFilter(new LogFilter.LevelFilter(Log.LEVEL.DEBUG));
			Log.setFileLimit(4096L);
		}else{
			Log.setEnabled(true);
			Log.setTag("tag_push");
			Log.setConsoleEnabled(false);
			Log.setFileEnabled(true);
			Log.setLogDir(logDir);
			Log.setFormatter(new LogFormatter.DefaultFormatter(context));
			Log.setFilter(new LogFilter.LevelFilter(Log.LEVEL.ERROR));
			Log.setFileLimit(4L);
		}
	}

	/**
	 * 获取流量包上传地址
	 * 
	 * @return
	 */
	private static String getFlowReportUrl() {
		// Built from the current log domain, so it must be read after handleIntent has loaded the
		// config, as onStartCommand does.
		return "http://" + PushConfig.getLogDomain() + "/flow/report";
	}
}
