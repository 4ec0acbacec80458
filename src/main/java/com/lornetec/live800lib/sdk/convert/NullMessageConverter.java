/*
 * Converts every Message to null, so a message routed here produces no display item.
 */
package com.lornetec.live800lib.sdk.convert;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;

public class NullMessageConverter extends MessageConverter {
    @Override
    protected IMessage convert(Message message) {
        return null;
    }
}
