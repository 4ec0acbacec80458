/*
 * Marker event; posting it makes DialogControl show the next queued dialog.
 */
package com.tencent.nbagametime.ui.dialog

class DialogDismissEvent {
}
