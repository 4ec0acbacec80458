/*
 * Broadcasts int events with a payload to the IQAdEvent listeners registered with it, using
 * ListenerMgr. release clears all registrations at once.
 */
package com.tencent.qqlive.mediaad.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdEventManager implements IEventHandler {
	private ListenerMgr<IQAdEvent> mEventList = new ListenerMgr<IQAdEvent>();

	public QAdEventManager()
	{
	}

	public void register(IQAdEvent IQAdEvent) {
		mEventList.register(IQAdEvent);
	}

	public void unRegister(IQAdEvent IQAdEvent) {
		mEventList.unregister(IQAdEvent);
	}

	/**
	 * Each registered listener receives the same event and obj through ListenerMgr's notify
	 * callback.
	 */
	public void sendEvent(final int event,final IQAdEventObject obj) {
		mEventList.startNotify(new ListenerMgr.INotifyCallback<IQAdEvent>() {

			@Override
			public void onNotify(IQAdEvent listener) {
				listener.onEvent(event,obj);
			}
		});
	}


	public void release() {
		mEventList.clear();
	}
}
