/*
 * Event carrying one flag, closeDialog, set by its constructor.
 */
package com.tencent.nbagametime.events;

public class EventDialogFinish {

    public boolean closeDialog;

    public EventDialogFinish(boolean closeDialog) {
        this.closeDialog = closeDialog;
    }
}
