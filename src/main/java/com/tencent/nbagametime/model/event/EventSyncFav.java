/*
 * Pairs a long favNum with an isOnlySyncNum flag, both mutable public fields.
 */
package com.tencent.nbagametime.model.event;

public class EventSyncFav {
	public long favNum;
	public boolean isOnlySyncNum;
	public EventSyncFav(long favNum,boolean isOnlySyncNum) {
		this.favNum = favNum;
		this.isOnlySyncNum = isOnlySyncNum;
	}
}
