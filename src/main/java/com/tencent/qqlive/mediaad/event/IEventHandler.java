/*
 * Contract for registering IQAdEvent listeners and sending int events to them.
 */
package com.tencent.qqlive.mediaad.event;

public interface IEventHandler {
	public void register(IQAdEvent iQAdEvent);
	
	public void unRegister(IQAdEvent iQAdEvent);
	
	public void sendEvent(int event,IQAdEventObject IQAdEventObject);
}
