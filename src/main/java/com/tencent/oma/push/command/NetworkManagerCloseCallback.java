/*
 * When the connection closes, this clears registering, stops the socket, and cancels any pending
 * refresh without interrupting one that is running. It then schedules a new refresh after
 * reconnectDelay.
 */
package com.tencent.oma.push.command;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.connection.CloseCallback;

class NetworkManagerCloseCallback implements CloseCallback {

    NetworkManager manager;

    @Override
    public void onClose() {
        Log.e("connection is closed ,schedule to restart it again");
        manager.registering = false;
        manager.stopService();
        if (manager.reconnectTask != null && !manager.reconnectTask.isDone()) {
            Log.c("Delete previous task");
            manager.reconnectTask.cancel(false);
        }
        manager.scheduleRestart();

    }

}
