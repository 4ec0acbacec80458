/*
 * A bottom dialog for reporting a comment. On create it loads the report reasons from the server
 * into a three-column grid, and each tap on a reason rechecks the chosen set to enable or disable
 * the confirm button. Confirming sends the codes of the chosen reasons for rid. On success it
 * posts a CommentReport event with tid, rid, whether the comment is a parent or a child and the
 * joined reason descriptions, then dismisses. Both requests sit in one CompositeDisposable, which
 * dismiss clears.
 */
package com.midavel.account.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.midavel.account.R
import com.midavel.account.bean.comment.CommentReport
import com.midavel.account.bean.comment.ReportSeason
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus

/**
 * Reports a comment: the user picks one or two of the reasons the server lists, then sends them.
 * Posts the CommentReport tracking event once the report has gone through.
 */
class CommentReportDialog(
    context: Context,
    private val rid: Long,
    private val tid: Long,
    private val isMain: Boolean
) : Dialog(context, R.style.BottomDialog) {

    /**
     * The single list behind the grid; chosen() reads the choose flags straight from these same
     * objects, so the grid and the selection cannot disagree.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_report_comment)
        val confirm = findViewById<TextView>(R.id.tv_confirm)
        adapter.register(ReportSeason::class.java, ReportSeasonItemBinder {
            // Runs after a reason is toggled: confirm is enabled as long as at least one reason is
            // chosen.
            confirm.isEnabled = chosen().isNotEmpty()
        })
        findViewById<RecyclerView>(R.id.rv_data).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@CommentReportDialog.adapter
        }
        // Confirm starts disabled, because no reason is loaded or chosen yet.
        confirm.isEnabled = false
        confirm.setOnClickListener { report() }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        disposables.add(RetrofitManager.nbaApiService.queryReportSeason().ioToMain().subscribe({
            val type = object : TypeToken<List<ReportSeason>>() {}.type
            // Only the "data" element is parsed, with Gson, into a list of reasons; a missing data
            // gives null, which orEmpty below turns into an empty grid.
            val seasons: List<ReportSeason>? = it.getJsonElement("data")?.let { data -> Gson().fromJson(data, type) }
            items.clear()
            items.addAll(seasons.orEmpty())
            adapter.notifyDataSetChanged()
        }, {
            ToastUtils.showLongCustomToast("举报原因获取失败")
        }))
    }

    /**
     * filterIsInstance keeps only ReportSeason rows, so any other item type in the list is
     * ignored.
     */
    private fun chosen() = items.filterIsInstance<ReportSeason>().filter { it.choose }

    private fun report() {
        val reasons = chosen()
        // The reasons are captured once at tap time, so the event below describes exactly the
        // codes that were sent.
        disposables.add(RetrofitManager.nbaApiService.ridReport(rid, reasons.map { it.code }).ioToMain().subscribe({
            ToastUtils.showLongCustomToast("举报成功")
            EventBus.getDefault().post(
                CommentReport(
                    tid.toString(), rid.toString(), "report",
                    if (isMain) "parent_comment" else "child_comment",
                    reasons.joinToString(",") { it.desc })
            )
            dismiss()
        }, {
            ToastUtils.showLongCustomToast("举报失败")
        }))
    }

    override fun dismiss() {
        // Clearing stops requests still in flight, so their callbacks cannot update a dismissed
        // dialog; clear, unlike dispose, leaves the container usable if the dialog is shown again.
        disposables.clear()
        super.dismiss()
    }
}
