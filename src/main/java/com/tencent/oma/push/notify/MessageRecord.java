/*
 * Holds one pushed message string with its arrival time, delivery state and delivery attempt
 * count, and is serializable so it can go into the store file. Equality, hash and ordering all
 * depend on the message text alone, so a TreeSet of records keeps at most one record per distinct
 * text.
 */
package com.tencent.oma.push.notify;

import com.tencent.oma.push.util.Objects;

import java.io.Serializable;

public class MessageRecord implements Serializable, Comparable<MessageRecord> {

	private static final long serialVersionUID = -7290590243887154255L;

	private String msg;
	private long time;
	private int state;
	private int tryTimes;

	/**
	 * A new record starts in state 1 (received, not sent) and is stamped with the current
	 * wall-clock time.
	 */
	public MessageRecord(String msg) {
		this.msg = msg;
		time = System.currentTimeMillis();
		state = 1;
		tryTimes = 0;
	}

	public void markSent() {
		state = 2;
	}

	public void incrementTryTimes() {
		tryTimes++;
	}

	public boolean isSent() {
		return state == 2;
	}

	public String getMsg() {
		return msg;
	}

	public long getTime() {
		return time;
	}

	public int getTryTimes() {
		return tryTimes;
	}

	@Override
	public String toString() {
		Objects.ToStringHelper helper = com.tencent.oma.push.util.Objects
				.toStringHelper(this);
		helper.add("msg", msg);
		helper.add("time", time);
		helper.add("state", state == 1 ? "MSG_RECEIVED_STATE"
				: Integer.valueOf(2));
		helper.add("try-times", tryTimes);
		return helper.toString();
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if (obj != null && obj instanceof MessageRecord) {
			MessageRecord another = (MessageRecord) obj;
			equals = msg.equals(another.msg);
		}
		return equals;
	}

	@Override
	public int hashCode() {
		return msg.hashCode();
	}

	/**
	 * Returns -1 when another or its text is null, and 1 when only this text is null. Otherwise it
	 * follows ordinary string order.
	 */
	public int compareByMsg(MessageRecord another) {
		int order = -1;
		if (another != null && another.msg != null) {
			if (msg == null) {
				order = 1;
			} else {
				order = msg.compareTo(another.msg);
			}
		}
		return order;
	}

	@Override
	public int compareTo(MessageRecord another) {
		return compareByMsg(another);
	}

}
