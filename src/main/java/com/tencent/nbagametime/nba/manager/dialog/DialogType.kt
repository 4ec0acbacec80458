/*
 * Dialog kinds; a lower order value means the task is shown earlier.
 */
package com.tencent.nbagametime.nba.manager.dialog

enum class DialogType(val order: Int) {
    Version(1),
    CoverDialog(2),
    Teenager(3),
    NotificationPermission(4),
    PiaoGeng(5),
    PiaoGengOnce(6),
    Operation(7),
    Guid(8),
    PushDialog(9),
    PushSnackBar(10)
}
