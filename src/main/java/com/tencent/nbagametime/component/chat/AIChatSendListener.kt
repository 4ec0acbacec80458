/*
 * Runs after a send attempt in the activity's chat screen. It re-enables the send icon unless a
 * role switch is flagged. When isCanSend is true, it adds the typed text as the current user's
 * MasterMsg, clears the input and hides the keyboard. It then refreshes the affected rows, scrolls
 * to the bottom after a short delay and reports a textInput event for the page.
 */
package com.tencent.nbagametime.component.chat

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.bean.home.User
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.aichat.MasterMsg
import com.tencent.nbagametime.nba.manager.login.LoginManager

internal class AIChatSendListener(private val activity: AIChatActivity) :
    Function2<Boolean?, Boolean?, Unit> {
    override fun invoke(isSwitchRole: Boolean?, isCanSend: Boolean?) {
        // A true isSwitchRole disables the icon; false or null enables it.
        activity.findViewById<ImageView>(R.id.iv_send).isEnabled = isSwitchRole != true
        if (isCanSend == true){
            // The message goes in just before the current last item; with 5 items it lands at
            // index 4, and the former last item moves to 5.
            activity.chatMsgItems.add(activity.chatMsgItems.size-1, MasterMsg(ContentMsg(user = User(id = LoginManager.userInfo.userId,nickname = LoginManager.userInfo.nickName,avatar = LoginManager.userInfo.avatar), text = activity.findViewById<EditText>(R.id.et_input).text.toString())))
            (activity as AIChatActivity).apply {
                notifyItemSelect()
                findViewById<EditText>(R.id.et_input).setText("")
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(findViewById<EditText>(
                    R.id.et_input).windowToken,0)
                // Refreshes the two final positions: the new message and the item pushed after it.
                chatMsgAdapter.notifyItemRangeChanged(chatMsgItems.size-2,2)
                // The 150 ms delay runs the scroll after the list update and keyboard hiding have
                // been posted.
                handler.postDelayed({
                    scrollToBottom()
                },150)
                DataTreatingManager.reportEvent(
                    ReportEvent.BaseContentEvent("textInput").apply {
                        exposure_page = "page_aiBistro"
                    }
                )
            }
        }

    }

    private fun scrollToBottom() {
        // itemCount-1 is the last adapter position, so the scroll ends at the newest row.
        activity.findViewById<RecyclerView>(R.id.swipe_target).smoothScrollToPosition(activity.chatMsgAdapter.itemCount-1)
    }
}
