/*
 * Base for HTTP callbacks that stores a cancel flag, false by default, and an int request id, 0
 * until set; both are plain fields with no synchronization, read and written only through the
 * accessors.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.response.internal;

import com.tencent.qqlive.tvkplayer.bridge.ITVKHttpProcessor;

/**
 * 请求结果回调实现类
 */
public abstract class TVKAbstractHttpCallbackImpl implements ITVKHttpProcessor.ITVKHttpCallback {

	// 是否取消请求回调
	private boolean mIsCancled;
	
	// requestId
	private int mRequestId;
	
	public boolean isCancled() {
		return mIsCancled;
	}

	public void setCancled(boolean isCancled) {
		this.mIsCancled = isCancled;
	}

	public int getRequestId() {
		return mRequestId;
	}

	public void setRequestId(int requestId) {
		this.mRequestId = requestId;
	}
}
