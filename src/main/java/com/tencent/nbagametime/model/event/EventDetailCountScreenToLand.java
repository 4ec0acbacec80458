/*
 * Has no members; only its type carries meaning.
 */
package com.tencent.nbagametime.model.event;

public class EventDetailCountScreenToLand {
}
