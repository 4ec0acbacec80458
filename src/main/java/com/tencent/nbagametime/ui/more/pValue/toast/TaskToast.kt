/*
 * An empty class that holds only an unnamed companion object and has no members.
 */
package com.tencent.nbagametime.ui.more.pValue.toast

class TaskToast {
    companion object
}
