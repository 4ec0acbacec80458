/*
 * Shows a dialog for a badge the user has not yet earned. onCreate reads a BadgeItem from the
 * fragment arguments, and onViewCreated uses it to fill the name, the image and a list of
 * description lines. onActivityCreated then fetches the badge's tasks, which fill two hint labels
 * and a task list. launchNewTask runs the request and reports its state through the IView
 * callbacks below, which toggle the spinner and content or close the dialog.
 */
package com.tencent.nbagametime.ui.more.me.center.badge.detail

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.base.KbsDialogFragment
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeItem
import com.tencent.nbagametime.model.BadgeTask
import com.tencent.nbagametime.model.BadgeTasks
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.loginTypeKey
import com.tencent.nbagametime.network.vendorId
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.ui.adapter.provider.BadgeDescBinder
import com.tencent.nbagametime.ui.adapter.provider.BadgeTaskBinder

class BadgeUnearnFragment : KbsDialogFragment(), IView {

    companion object {

        /**
         * Stores the item under "item_key", the same key onCreate reads back, so create the
         * fragment through this method for badgeItem to be set.
         */
        fun newInstance(badgeItem: BadgeItem): BadgeUnearnFragment {
            val args = Bundle()
            args.putParcelable("item_key", badgeItem)
            val fragment = BadgeUnearnFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Stays null until onCreate. If the arguments hold no item, the views stay unfilled and
     * requestData returns without sending a request.
     */
    private var badgeItem: BadgeItem? = null
    private val groupContent by bind<Group>(R.id.group_content)
    private val progressBar by bind<ProgressBar>(com.jalmetec.function.R.id.progressBar)
    private val badgeImage by bind<NBAImageView>(R.id.iv_badge)
    private val badgeName by bind<TextView>(R.id.tv_badge_name)
    private val descList by bind<RecyclerView>(R.id.rv_desc)
    private val closeButton by bind<ImageView>(R.id.img_close)
    private val hintBlue by bind<TextView>(R.id.tv_label_hint_blue)
    private val hintBlack by bind<TextView>(R.id.tv_label_hint_black)
    private val progressList: RecyclerView by bind(R.id.rv_progress)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window background transparent so only the inflated layout's own
        // background is visible.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return inflater.inflate(R.layout.fragment_badge_uneran, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除默认Dialog样式
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle)
        // Read here, before onViewCreated and requestData, since both depend on it.
        badgeItem = arguments?.getParcelable("item_key")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        badgeItem?.let {
            badgeName.text = it.name
            badgeImage.setOptions(24)
            badgeImage.loadImage(it.badgeUrl ?: "")
            // The description is split on the full-width semicolon, so "A；B" becomes two rows.
            // Each row is a String drawn by BadgeDescBinder.
            val arr = TextUtils.split(it.description, "；")
            if (arr != null && arr.isNotEmpty()) {
                descList.layoutManager = LinearLayoutManager(context)
                val adapter = BaseRvAdapter(arr.toMutableList())
                val descBinder = BadgeDescBinder(R.color.colorDarkBlue)
                adapter.register(String::class.java, descBinder)
                descList.adapter = adapter
            }
        }
        closeButton.onClick {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, since the success block writes into views bound from it.
        requestData()
    }

    private fun requestData() {
        // Without a badge id no request is made.
        val badgeId = badgeItem?.id ?: return
        val tasks: MutableList<BadgeTask> = mutableListOf()
        var labels: List<String> = listOf()
        launchNewTask(
                scope = this, view = this,
                action = {
                    ApiServices.badgeService
                            .getBadgeTasks(badgeId, vendorId(), loginTypeKey()).awaitData()
                },
                success = {
                    val list = it.badgeTasks
                    if (list != null && list.isNotEmpty()) {
                        // If the response has no tasks, the list stays empty and the adapter built
                        // below shows no rows.
                        tasks.addAll(list)
                    }

                    val label = it.badgeDesc
                    if (label != null) {
                        // badgeDesc is split the same way, but only the first two parts are used.
                        // For "X；Y；Z", X goes to the blue hint and Y to the black hint, and Z is
                        // dropped. With fewer than two parts, both hints keep their layout text.
                        labels = label.split("；")
                    }
                    if (labels.isNotEmpty() && labels.size >= 2) {
                        val label1 = labels[0]
                        val label2 = labels[1]
                        hintBlue.text = label1
                        hintBlack.text = label2
                    }
                    //任务列表
                    val adapter = BaseRvAdapter(tasks)
                    adapter.register(BadgeTask::class.java, BadgeTaskBinder())
                    progressList.layoutManager = LinearLayoutManager(context)
                    progressList.adapter = adapter
                }
        )
    }
    /**
     * Shows the spinner and hides the content group while the request runs.
     */
    override fun showLoading() {
        progressBar?.show()
        groupContent.hide()
    }

    override fun hideLoading() {
        ToastUtils.show(R.string.msg_no_data)
        dismiss()
    }

    /**
     * Any failed request closes the dialog instead of showing an error state.
     */
    override fun showError() {
        dismiss()
    }

    override fun onRetry() {
        progressBar?.hide()
        groupContent?.show()
    }

    /**
     * Returning false tells the base classes that this fragment works without a presenter.
     */
    override fun isPresenterRequired() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
