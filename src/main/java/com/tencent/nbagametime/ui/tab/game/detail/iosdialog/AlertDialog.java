/*
 * Wraps the Dialog that the alert button listeners in this package dismiss.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.app.Dialog;

public class AlertDialog {

    Dialog dialog;

}
