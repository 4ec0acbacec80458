/*
 * Stateless marker type: an instance carries no data, only its class identity.
 */
package com.tencent.nbagametime.model.event;

public class EventMatchBookUpdating {
}
