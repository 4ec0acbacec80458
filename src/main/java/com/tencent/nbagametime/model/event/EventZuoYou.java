/*
 * Holds a boolean zuoyou and an int offsetX as final fields, fixed at construction.
 */
package com.tencent.nbagametime.model.event;

public class EventZuoYou {
	public final boolean zuoyou;
	public final int offsetX;
	public EventZuoYou(boolean zuoyou, int offsetX){
		this.zuoyou = zuoyou;
		this.offsetX = offsetX;
	}

}
