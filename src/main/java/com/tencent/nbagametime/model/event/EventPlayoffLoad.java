/*
 * Stateless marker type: an instance holds no fields, only its class identity.
 */
package com.tencent.nbagametime.model.event;

public class EventPlayoffLoad {
}
