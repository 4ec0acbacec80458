/*
 * Abstract, memberless layer between MessageHandler and the handlers below; it adds no behaviour
 * of its own.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.sdk.receive.MessageHandler;

public abstract class BaseMessageHandler extends MessageHandler {

}
