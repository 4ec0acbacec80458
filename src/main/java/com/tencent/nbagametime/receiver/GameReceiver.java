/*
 * Posts a game-notification string on the default EventBus for each broadcast received, unless the
 * static lastNotifyDate already equals today's date in yyyy-MM-dd form.
 */
package com.tencent.nbagametime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.nbagametime.utils.DateUtil;

import de.greenrobot.event.EventBus;

/**
 * GameReceiver
 * <p>
 * 接收启动比赛通知广播
 */
public class GameReceiver extends BroadcastReceiver {

    /**
     * 最后一次提示比赛日期
     */
    public static String lastNotifyDate = "";
    private String currentDate = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        currentDate = DateUtil.formatNow("yyyy-MM-dd");
        // lastNotifyDate is never written in this class, so the skip only happens if other code
        // sets it.
        if (!lastNotifyDate.equals(currentDate)) {
            EventBus.getDefault().post("KEYGAMENOTIFY");
        }
    }
}
