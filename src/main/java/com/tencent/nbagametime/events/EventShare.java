/*
 * Event class with no fields; receivers react to its type.
 */
package com.tencent.nbagametime.events;

public class EventShare {
}
