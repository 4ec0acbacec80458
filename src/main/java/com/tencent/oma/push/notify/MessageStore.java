/*
 * Process-wide singleton that keeps received push messages in a TreeSet ordered by text and
 * mirrors it to one serialized file in the directory given to setDirectory. The first setDirectory
 * loads that file, drops records outside a window of twelve hours either side of now, and wakes
 * any thread blocked in addReceivedMessages. Reading and mutating public methods synchronize on
 * the store, and saveRecords rewrites the whole file from the set.
 */
package com.tencent.oma.push.notify;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MessageStore {

	private static class MessageStoreHolder {
		private static final MessageStore INSTANCE = new MessageStore();
	}

	public static MessageStore getInstance() {
		return MessageStoreHolder.INSTANCE;
	}

	private TreeSet<MessageRecord> records = null;

	private String directory = null;

	private MessageStore() {
	}

	public void setDirectory(String directory) {
		this.directory = directory;
		// Loads only while records is null. A later call with another directory changes the save
		// path but does not reload.
		loadIfNeeded();
	}

	private String getFilePath() {
		if (directory == null) {
			throw new RuntimeException("message store directory is unset");
		}
		return directory + File.separator + "messagehhhistorys.d";
	}

	private void loadIfNeeded() {
		if (records == null) {
			loadHistory();
		}
	}

	private Set<MessageRecord> loadHistory() {
		// 43200000 ms is twelve hours, so the kept window runs from now minus 12 h to now plus 12
		// h. For example, a record stamped 13 h ago is dropped.
		long startTime = System.currentTimeMillis() - 43200000L;
		long endTime = System.currentTimeMillis() + 43200000L;
		return loadMessages(startTime, endTime);
	}

	@SuppressWarnings("unchecked")
	private synchronized Set<MessageRecord> loadMessages(long startTime,
			long endTime) {

		try {
			records = (TreeSet<MessageRecord>) FileUtils
					.readObjectFromFile(getFilePath());
		} catch (Throwable e) {
			File file = new File(getFilePath());
			if (file.exists()) {
				file.delete();
			}
			Log.warn("Load history message from file error");
			records = null;
		}
		// wake callers waiting in addReceivedMessages; they resume once this method returns
		notifyAll();

		if (records == null) {
			records = new TreeSet<MessageRecord>();
			Log.info("history message store is empty");
			return records;
		} else {
			if (records != null && records.size() > 0) {
				Log.debug("history message store size " + records.size());
				Iterator<MessageRecord> it = records.iterator();
				while (it.hasNext()) {
					MessageRecord record = it.next();
					if (!isInRange(record.getTime(), startTime, endTime)) {
						it.remove();
						Log.debug("history message is removed:[" + record.getMsg()
								+ "]");
					}
				}
			}
		}
		return records;
	}

	private boolean isInRange(long time, long startTime, long endTime) {
		return !((time < startTime) || (time > endTime));
	}

	public synchronized boolean saveRecords() {
		return FileUtils.writeObjectToFile(records, getFilePath());
	}

	private boolean addRecord(MessageRecord record, boolean needSave) {
		if (record == null) {
			return false;
		} else {
			if (records.contains(record)) {// 如果已存在
				System.out.println("contains message :[" + record.toString()
						+ "]");
				// Removing and then re-adding replaces the stored record with the new one, which
				// resets its time, state and try count. TreeSet.add alone would keep the existing
				// equal element.
				records.remove(record);
				records.add(record);
			} else {
				records.add(record);
			}
			if (needSave) {
				saveRecords();
			}
			return true;
		}
	}

	public synchronized int addReceivedMessages(List<String> messages) {
		int addedCount = 0;
		while (records == null) {
			Log.debug("msgSet is null, going to wait");
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		Log.info("msgSet is be set already");
		if (messages != null && messages.size() != 0) {
			for (String msgContent : messages) {
				if (Utils.isEmpty(msgContent)) {
					Log.warn("received message is null or empty");
					continue;
				}
				MessageRecord record = new MessageRecord(msgContent);
				// A text seen before is refused only when its stored record was already sent. An
				// unsent one is replaced by the fresh record.
				if (!isDuplicate(record)) {
					addRecord(record, false);
					addedCount++;
				}
			}
			// The file is written once per non-empty batch, even when every message in it was
			// skipped.
			saveRecords();
		}
		return addedCount;
	}

	public synchronized ArrayList<MessageRecord> getUnnotifiedRecords(int maxNum) {
		ArrayList<MessageRecord> retrieved = new ArrayList<MessageRecord>();
		long startTime = System.currentTimeMillis() - 43200000L;
		long endTime = System.currentTimeMillis() + 43200000L;
		int index = 0;
		for (MessageRecord record : records) {
			if (!record.isSent()
					&& isInRange(record.getTime(), startTime, endTime)
					&& record.getTryTimes() <= 20) {
				// index counts each eligible record, so at most maxNum are returned, in text
				// order. An eligible record with empty text still uses up a slot.
				if (index++ < maxNum && !Utils.isEmpty(record.getMsg())) {
					retrieved.add(record);
				}
			}
		}
		return retrieved;
	}

	private boolean isDuplicate(MessageRecord record) {
		if (record == null) {
			return true;
		}
		if (records.contains(record)) {
			Iterator<MessageRecord> iter = records.iterator();
			while (iter.hasNext()) {
				MessageRecord recordTemp = iter.next();
				if (recordTemp.equals(record) && recordTemp.isSent()) {
					Log.alert("Duplicate message " + record);
					return true;
				}
			}
		}
		return false;
	}

	public synchronized int countUnnotified() {
		int count = 0;
		for (MessageRecord record : records) {
			if (!record.isSent()) {
				count++;
			}
		}
		return count;
	}

}
