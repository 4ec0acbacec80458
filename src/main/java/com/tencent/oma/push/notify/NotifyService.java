/*
 * Android service that receives batches of push messages over a Messenger, stores them in
 * MessageStore, and rebroadcasts each one to the app's own package. onCreate starts a background
 * load of the store from the files directory. Once that load finishes, scheduleNotification posts
 * a main-thread task that broadcasts pending records, marks them sent, saves the store, and
 * reschedules itself while unsent records remain. Incoming batches block in addReceivedMessages
 * until the load finishes, then repost the task after 100 ms if anything new was added.
 */
package com.tencent.oma.push.notify;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.WakeLock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NotifyService extends Service {

	private volatile Handler handler;

	private volatile Runnable notifyTask;

	private volatile boolean storeLoaded;

	public NotifyService() {
		super();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Both handlers run on the main looper, so notifyTask and incoming batches are processed
		// one after another, never at the same time.
		handler = new Handler(getMainLooper());
		messenger = new Messenger(new MessageReceivedHandler(this,
				getMainLooper()));
		new MessageStoreLoader().execute(FileUtils.getFilesDirPath(this));
		Log.info("Notify Service on Create");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.info("Notify Service on onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	private void scheduleNotification() {
		if (notifyTask == null) {
			notifyTask = new Runnable() {
				@Override
				public void run() {
					notifyPendingMessages();
					MessageStore.getInstance().saveRecords();// 送出所有message,则存入store
				}
			};
		}
		int count = MessageStore.getInstance().countUnnotified();
		// Removing the callback when nothing is pending ends the self-rescheduling loop that
		// notifyPendingMessages drives.
		if (count == 0) {
			Log.debug("there is no un-notify message,remove notification task");
			handler.removeCallbacks(notifyTask);
		} else if (count > 0) {
			Log.debug("there is un-notify message remains, install notification task ");
			handler.postDelayed(notifyTask, 200L);
		}
	}

	private void notifyPendingMessages() {
		ArrayList<MessageRecord> records = MessageStore.getInstance()
				.getUnnotifiedRecords(1000);
		for (MessageRecord record : records) {
			broadcastMessage(record);
			// The try count rises after the broadcast, and getUnnotifiedRecords skips records
			// whose count exceeds 20.
			record.incrementTryTimes();
		}
		scheduleNotification();
		WakeLock.releaseNetworkLock();
	}

	private void broadcastMessage(MessageRecord record) {
		if (record != null) {
			Intent intent = new Intent("com.tencent.oma.push.ACTION_PUSH_MSG_RECEIVE");
			intent.putExtra("push_data", record.getMsg());
			// Restricting the intent to this package keeps the broadcast from reaching other apps.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			record.markSent();
			Log.info("Send broadcast message : " + record.getMsg() + " to App");
		}
	}

	@Override
	public void onDestroy() {
		Log.debug("on destroy,stop notify service");
		// Saving is skipped before the load finishes, because building the store path throws while
		// its directory is unset.
		if (storeLoaded) {
			MessageStore.getInstance().saveRecords();
		}
		if (handler != null) {
			handler.removeCallbacks(notifyTask);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	private void onMessagesReceived(List<String> msgs) {
		int addedCount = 0;
		if (msgs != null
				&& ((addedCount = MessageStore.getInstance()
						.addReceivedMessages(msgs)) > 0) && handler != null) {
			// Removing first keeps only one pending copy, so a burst of batches leads to a single
			// run 100 ms after the last batch.
			handler.removeCallbacks(notifyTask);
			boolean success = handler.postDelayed(notifyTask, 100L);
			Log.debug("post runnable state : " + success);
		}
	}

	public static class MessageReceivedHandler extends Handler {
		private final WeakReference<NotifyService> serviceRef; // 弱引用，防止内存泄露

		public MessageReceivedHandler(NotifyService service, Looper looper) {
			super(looper);
			serviceRef = new WeakReference<NotifyService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.debug("receive push message " + msg.toString());
			switch (msg.what) {
			// 272 is the only accepted what value, and the message list arrives in the data bundle
			// under the key msgs.
			case 272:
				Bundle bundle = msg.getData();
				assert bundle != null;
				NotifyService service = serviceRef.get();
				if (service == null) {
					Log.debug("weak reference to notify service is null");
					return;
				}
				List<String> msgList = bundle.getStringArrayList("msgs");
				if (msgList != null) {
					service.onMessagesReceived(msgList);
					StringBuilder builder = new StringBuilder();
					for (String msgItem : msgList) {
						builder.append(msgItem).append(",");
					}
					Log.debug("receive push message in notify service "
							+ builder.toString());
				}
				break;
			default:
				Log.alert("received wrong message type : " + msg.what);
				break;
			}
		}
	}

	private Messenger messenger;

	/**
	 * Load store AsyncTask
	 */
	public class MessageStoreLoader extends AsyncTask<String, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.info("MessageStoreLoader onPreExecute");
		}

		@Override
		protected void onPostExecute(Integer result) {
			handlePostResult(result);
		}

		protected void handlePostResult(Integer result) {
			super.onPostExecute(result);
			Log.info("MessageStoreLoader onPostExecute");
		}

		@Override
		protected Integer doInBackground(String... directory) {
			return loadStore(directory);
		}

		protected Integer loadStore(String... directory) {
			Log.info("Going to load message store");
			MessageStore.getInstance().setDirectory(directory[0]);
			// storeLoaded is volatile because it is set on the AsyncTask worker thread and read in
			// onDestroy on the main thread.
			storeLoaded = true;
			scheduleNotification();
			Log.info("load message store success");
			return 0;
		}
	}

}
