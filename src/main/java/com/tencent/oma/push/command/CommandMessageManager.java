/*
 * Hands received command messages to the application on a separate thread. CmdMessageListener puts
 * every incoming message on a blocking queue, and SenderThread takes them in order, storing
 * IP-list responses and passing push payloads to the CommandMessageCallback. Stored IP lists live
 * in the private shared preferences file "push.cmd" under the keys "ip" and "time". ipChecker
 * reads them back to give NetworkManager candidate hosts or to flag that a fresh IP request is
 * needed. The single instance comes from InstanceHolder, and context and networkManager must be
 * set before a response is handled or ipChecker runs.
 */
package com.tencent.oma.push.command;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.command.message.CommandMessage;
import com.tencent.oma.push.command.message.CommandPushMessage;
import com.tencent.oma.push.command.message.IpFetchResponse;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

class CommandMessageManager implements CommandManager {

	// Marker put on the queue to stop the sender thread
	private static final IMessage POISON_PILL = new CommandMessage() {
	};

	private Context context;

	private boolean running = false;
	private volatile boolean stopped = false;
	private NetworkManager networkManager = null;
	private BlockingQueue<IMessage> messageQueue = null;
	private Thread senderThread = null;
	private ScheduledExecutorService scheduler = null;

	/**
	 * Ignores responses with a non-zero code or an empty list, keeping whatever was stored before.
	 * Otherwise it joins the hosts with ';', so ["a", "b"] becomes "a;b", saves the result with
	 * the current time in seconds, and hands the list straight to NetworkManager.
	 */
	private void handleIpFetchResponse(IpFetchResponse response) {
		if (response.getCode() != 0) {
			Log.warn("Ip set response with error:" + response.getCode());
		} else {
			List<String> result = response.getIps();
			if (result.size() == 0) {
				Log.warn("Ip set response is empty");
			} else {
				StringBuilder sb = new StringBuilder();
				for (String host : result) {
					sb.append(host);
					sb.append(";");
				}
				// The list is non-empty here, so this always drops the single trailing ';' left by
				// the loop.
				if (sb.length() > 0) {
					sb.setLength(sb.length() - 1);
				}
				SharedPreferences pref = context.getSharedPreferences(
						"push.cmd", Context.MODE_PRIVATE);
				// The list and its timestamp are committed in two separate edits; ipChecker reads
				// both keys when deciding whether the list has expired.
				pref.edit().putString("ip", sb.toString()).commit();
				pref.edit().putLong("time", System.currentTimeMillis() / 1000)
						.commit();
				Log.info("Store candidate ip set:" + sb.toString() + ",time:"
						+ System.currentTimeMillis() / 1000);
				networkManager.setCandidateHosts(result);
			}
		}
	}

	/**
	 * Consumer side of the queue: it blocks in take() and handles one message at a time until it
	 * takes POISON_PILL; queue, callback and owner have to be set before the thread starts.
	 */
	private class SenderThread extends Thread {

		private BlockingQueue<IMessage> queue;

		private CommandMessageCallback callback;

		CommandMessageManager owner;

		@Override
		public void run() {
			Log.info("Command manager sender start running");
			while (true) {
				// Interrupts are swallowed, so interrupting this thread does not stop it; only
				// POISON_PILL ends the loop.
				try {
					IMessage message = (IMessage) this.queue.take();
					// Identity comparison, so only the shared POISON_PILL object stops the loop,
					// never a message that merely looks equal.
					if (message == POISON_PILL) {
						Log.warn("Command manager sender swallow poison pill and exist");
						break;
					} else {
						if (message instanceof IpFetchResponse) {
							Log.debug("Receive ip fetch response");
							owner.handleIpFetchResponse((IpFetchResponse) message);
						} else if (message instanceof CommandPushMessage) {
							Log.debug("Receive command push request");
							CommandPushMessage push = (CommandPushMessage) message;
							this.callback.onMessage(push.getPayload());
						} else {
							Log.warn("Wrong push message type:"
									+ message.toString());
							// Never expect to get here
						}
					}
				} catch (InterruptedException e) {
				}
			}

			Log.info("Command manager sender stop");
		}
	}

	/**
	 * Producer side: the network connection calls it with each batch of received messages, and it
	 * only appends them to the queue, so the network thread never waits on message handling. The
	 * report methods only log and ignore their result codes.
	 */
	private class CmdMessageListener implements MessageListener {

		private BlockingQueue<IMessage> queue;

		@Override
		public void onMessagesReceived(List<IMessage> msgs) {

			Log.debug("Command manager receive messages");
			this.queue.addAll(msgs);
		}

		@Override
		public void reportConnected(int result, String message) {
			Log.warn("Command manager connect success");
		}

		@Override
		public void reportRegistered(int result, String message) {
			Log.warn("Command manager register success");
		}
	}

	/**
	 * Lazy holder: the instance is built the first time InstanceHolder is touched, and JVM class
	 * initialization makes that happen once even under concurrent access.
	 */
	private static class InstanceHolder {
		private static CommandMessageManager instance = new CommandMessageManager();
	}

	/**
	 * Loads the stored IP list. If none is stored, or the list splits into nothing, NetworkManager
	 * is flagged to request a new one. A list older than 12 hours also triggers a request but is
	 * still used as candidate hosts until the reply arrives. Any exception is logged and
	 * swallowed.
	 */
	private Runnable ipChecker = new Runnable() {

		@Override
		public void run() {
			try {
				Log.debug("ip checker thread start");

				SharedPreferences pref;
				pref = context.getSharedPreferences("push.cmd",
						Context.MODE_PRIVATE);

				String ipset = pref.getString("ip", "");
				Log.debug("keep ip:[" + ipset + "]");
				if (ipset.isEmpty()) {
					CommandMessageManager.this.networkManager
							.setRestartPending();
					Log.debug("Ask for sending ip request due to empty ip set");
				} else {
					long time = pref.getLong("time", 0);
					Log.debug("Last update time " + time + ", now :"
							+ System.currentTimeMillis() / 1000);
					// Time is in seconds, so the limit is 43200: a list stored at time 1000 is
					// refreshed once now exceeds 44200.
					if (System.currentTimeMillis() / 1000 > (time + 12 * 60 * 60)) {
						Log.info("Ask for sending ip request due to time expire (> 12 hours)");
						CommandMessageManager.this.networkManager
								.setRestartPending();
					}
					// split drops trailing empty strings, so a stored value like ";;" yields an
					// empty list; that is the only way the size check below can be true.
					List<String> result = Arrays.asList(ipset.split(";"));
					if (result.size() == 0) {
						Log.info("Ask for sending ip request due to ill-formatted stored ip set");
						CommandMessageManager.this.networkManager
								.setRestartPending();
					} else {
						Log.info("Set candidate ip set in checker thread");
						CommandMessageManager.this.networkManager
								.setCandidateHosts(result);
					}
				}
			} catch (Throwable e) {
				Log.warn("Error in ip checker," + e.toString());
			}
		}
	};
}
