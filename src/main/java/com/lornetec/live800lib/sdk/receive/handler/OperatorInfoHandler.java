/*
 * Records an operator's photo URL and id from a push. The current conversation is read from the
 * database and saved back. A new Operator row is then saved, and the same object is cached in the
 * SDK's operator manager.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.mudole.OperatorSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.sdk.core.SdkContext;

import org.json.JSONObject;

/**
 * 客服信息(客服的头像和id)推送通知
 */

public class OperatorInfoHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject msg) {
        String url = msg.optString("operatorPhoto", "");
        String operatorId = msg.optString("operatorId","");
        Conversation conversationInfo = SQLModule.getInstance().getConversationForDB();
        // With no stored conversation the push is dropped before any operator data is written or
        // cached.
        if (conversationInfo == null) {
            return;
        }
        SQLModule.getInstance().getConversationSQLModule().saveData(conversationInfo);
        OperatorSQLModule operatorSQLModule = SQLModule.getInstance().getOperatorSQLModule();
        Operator operator = new Operator();
        operator.setPhotoRemoteUrl(url);
        operator.setOperatorServerId(operatorId);
        operatorSQLModule.saveData(operator);

        //缓存客服信息
        SdkContext.getOperatorManager().cacheOperator(operator);
    }

}
