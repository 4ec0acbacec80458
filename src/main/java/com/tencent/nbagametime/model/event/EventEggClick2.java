/*
 * Declares no members, so an instance carries only its type.
 */
package com.tencent.nbagametime.model.event;

public class EventEggClick2 {
}
