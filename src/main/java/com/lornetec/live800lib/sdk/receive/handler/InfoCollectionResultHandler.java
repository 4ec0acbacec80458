/*
 * Reads code and msg from the visitorInfoResult object and passes them to InfoCollectionManager
 * for display. Without that object it does nothing.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.sdk.visitorcollection.InfoCollectionManager;

import org.json.JSONObject;

/**
 * 用来展示收集客户信息结果的消息handler
 */

public class InfoCollectionResultHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {
        JSONObject resultJsonObj = jsonObj.optJSONObject("visitorInfoResult");
        if (resultJsonObj == null) {
            return;
        }

        // Missing keys arrive as empty strings, not null.
        String code = resultJsonObj.optString("code");
        String msg = resultJsonObj.optString("msg");

        InfoCollectionManager.showResult(code, msg);
    }
}
