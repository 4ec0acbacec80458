/*
 * Applies the question returned for a voting choice to a chat message, then reports the vote. The
 * returned question's percentages and user selection are copied into the item's question, and only
 * that item's row is redrawn. A click event is then reported with the chosen option's letter. The
 * instance holds the message item and the option the user picked.
 */
package com.tencent.nbagametime.component.chat

import com.midavel.apiservice.bean.aichat.Options
import com.midavel.apiservice.bean.aichat.Qst
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.aichat.ChooseMsg

class ChooseOptionCallback(
    private val item: ChooseMsg?,
    private val activity: AIChatActivity,
    private val option: Options?,
) : (Qst?) -> Unit {
    override fun invoke(qst: Qst?) {
        // When qst is null this sets pc to null rather than leaving it.
        item?.contentMsg?.qst?.pc = qst?.pc
        // Letter of the chosen option; indexes past the fourth keep the previous letter
        var selectedOption = "A"
        item?.contentMsg?.qst?.options?.forEachIndexed { index, option ->
            if (this.option?.id == option.id) {
                selectedOption = when (index) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    3 -> "D"
                    else -> selectedOption
                }
            }
            // Copies pc from the returned option with the same id; a null qst or no id match
            // leaves that option's pc as it was.
            qst?.options?.forEach {
                if (option.id == it.id) {
                    option.pc = it.pc
                }
            }
        }

        item?.contentMsg?.qst?.userSelected = qst?.userSelected

        // An item missing from the list gives -1, and that value goes to notifyItemChanged
        // unchanged.
        val index = activity.chatMsgItems.indexOf(item)
        activity.chatMsgAdapter.notifyItemChanged(index)

        val event = ReportEvent.AIQuestionClickEvent().apply {
            exposure_page = "page_aiBistro"
            question_type = "voting"
            // The question ID is taken from the chosen option's id, not from the question.
            questionID = this@ChooseOptionCallback.option?.id ?: ""
            question_content = qst?.title ?: ""
            selected_option_content = this@ChooseOptionCallback.option?.text ?: ""
            selected_option = selectedOption
        }
        DataTreatingManager.reportEvent(event)
    }
}
