/*
 * Listener called with an int event code and its payload object.
 */
package com.tencent.qqlive.mediaad.event;

public interface IQAdEvent {
	public void onEvent(int event,IQAdEventObject obj);
}
