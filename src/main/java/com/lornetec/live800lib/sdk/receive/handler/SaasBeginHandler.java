/*
 * Sets the chat state's mode to 2 and then dispatches SAAS_BEGIN with no payload. The push content
 * itself is ignored.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.sdk.core.SdkEventDispatcher;

import org.json.JSONObject;

public class SaasBeginHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {
        //切换到saas模式
        SdkContext.getChatState().setChatMode(2);
        SdkEventDispatcher.dispatch(SdkEventDispatcher.Event.SAAS_BEGIN, null);
    }
}
