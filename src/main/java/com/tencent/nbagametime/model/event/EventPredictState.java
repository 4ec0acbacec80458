/*
 * Wraps one boolean, isPredictingFinish, in a mutable public field.
 */
package com.tencent.nbagametime.model.event;

public class EventPredictState {
	public boolean isPredictingFinish;
	public EventPredictState(boolean isPredictingFinish){
		this.isPredictingFinish = isPredictingFinish;
	}
}
