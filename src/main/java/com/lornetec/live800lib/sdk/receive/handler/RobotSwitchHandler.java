/*
 * Sets the config's robot flag from enable. Only the exact string "1" turns it on; anything else,
 * including a missing key, turns it off.
 */
package com.lornetec.live800lib.sdk.receive.handler;

import com.lornetec.live800lib.sdk.core.SdkContext;

import org.json.JSONObject;

/**
 * 是否打开智能机器人的通知
 */

public class RobotSwitchHandler extends BaseMessageHandler {

    @Override
    public void handle(JSONObject jsonObj) {
        String enable = jsonObj.optString("enable", "0");
        SdkContext.getConfig().setRobotEnabled("1".equals(enable));
    }
}
