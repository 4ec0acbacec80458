/*
 * Event with no fields; receivers react to its type alone.
 */
package com.tencent.nbagametime.events;

public class EventChangeSize {
}
