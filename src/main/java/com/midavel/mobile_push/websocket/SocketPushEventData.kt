/*
 * Wraps a PushSocketData so it can be cached and passed around as an event.
 */
package com.midavel.mobile_push.websocket

import com.midavel.mobile_push.bean.PushSocketData


class SocketPushEventData(val eventData:PushSocketData) {

}
