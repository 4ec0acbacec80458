/*
 * Shows a dialog with the playoff series between two teams. newInstance stores two team ids in the
 * arguments, and onCreate reads them back. Once the activity is created, requestData fetches the
 * series matches, fills the header and refills the shared Items list behind the RecyclerView
 * adapter. showLoading, hideLoading and showError each make one of the progress bar, content
 * group, empty view or error view visible and hide the rest, while onRetry only hides the progress
 * bar.
 */
package com.tencent.nbagametime.ui.against

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.klibrary.base.KbsDialogFragment
import com.jalmetec.klibrary.ext.*
import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.PlayOffsRow
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.ui.adapter.provider.PlayOffsMatchTabDataViewProvider
import me.drakeet.multitype.Items

class PlayOffsScheduleFragment : KbsDialogFragment(), IView {
    private var loaded: Boolean = false
    private val groupContent by bind<Group>(R.id.group_content)
    private val progressBar by bind<ProgressBar>(com.jalmetec.function.R.id.progressBar)
    private val tvLabel by bind<TextView>(R.id.tv_res_label)
    private val rvContent by bind<RecyclerView>(R.id.rv_against_five)
    private val ivClose by bind<ImageView>(R.id.img_close)
    private val ivLeftTeam by bind<NBAImageView>(R.id.iv_logo_left)
    private val tvLeftName by bind<TextView>(R.id.tv_name_left)
    private val ivRightTeam by bind<NBAImageView>(R.id.iv_logo_right)
    private val tvRightName by bind<TextView>(R.id.tv_name_right)
    private val emptyView by bind<View>(R.id.empty_view)
    private val errorView by bind<View>(R.id.error_view)
    /**
     * Both ids start empty, and onCreate overwrites them. If arguments is null they become null,
     * and requestData treats null the same as empty.
     */
    private var leftId: String? = ""
    private var rightId: String? = ""
    /**
     * This one instance is handed to the adapter in onViewCreated. requestData changes it in place
     * and then notifies the adapter, so it must never be replaced.
     */
    private val items: Items = Items()

    companion object {
        @JvmStatic
        fun newInstance(
            leftId: String,
            rightId: String
        ): PlayOffsScheduleFragment {
            val args = Bundle()
            args.putString("left_id", leftId)
            args.putString("right_id", rightId)
            val fragment = PlayOffsScheduleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "" default only covers a missing key; a null arguments bundle still yields null.
        leftId = arguments?.getString("left_id", "")
        rightId = arguments?.getString("right_id", "")
        //无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window lets the inflated layout supply its own background. Touches
        // outside the dialog don't cancel it, so the close button and back are the ways out.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.fragment_playoffs_res, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContent.layoutManager = LinearLayoutManager(context)
        val adapter = BaseRvAdapter(items)
        // Only PlayOffsRow items have a registered provider, so the list must hold nothing else.
        adapter.register(PlayOffsRow::class.java, PlayOffsMatchTabDataViewProvider())
        rvContent.adapter = adapter

        ivClose.onClick {
            dismiss()
        }
        // Retrying reruns the same request with the same ids. A dialog that failed the id check
        // shows the error again.
        errorView.onClick {
            requestData()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first request runs after onViewCreated, so the bound views and adapter exist before
        // any callback touches them.
        requestData()
    }

    private fun requestData() {
        // The guard returns before any network call.
        if (leftId.isNullOrEmpty() || rightId.isNullOrEmpty()) {
            showError()
            return
        }
        // The first lambda performs the request and awaits its data. The second lambda receives
        // the result as res.
        launchNewTask(this, this, {
            ApiServices.playoffsApi
                .fetchSeriesMatches(leftId!!, rightId!!)
                .awaitData()
        }, { res ->
            progressBar?.gone()
            emptyView?.gone()
            errorView?.gone()
            groupContent?.visible()

            ivLeftTeam.setOptions(3)
            ivRightTeam.setOptions(3)
            ivLeftTeam.loadImage(res.leftBadge)
            ivRightTeam.loadImage(res.rightBadge)
            // The names are set only when a description is present, in the form name(wins), e.g.
            // A(3) and B(1).
            res.description?.let {
                tvLeftName.text = "${it.leftName}(${it.leftWin})"
                tvRightName.text = "${it.rightName}(${it.rightWin})"
            }
            // With no rows, hideLoading undoes the visibility set above and shows the empty view
            // instead of the content group.
            if (res.rows.isNullOrEmpty()) {
                hideLoading()
            } else {
                res.rows?.forEach {
                    // Every row gets the series' two team ids from the description.
                    it.leftId = res.description.leftId
                    it.rightId = res.description.rightId
                }
                // Clearing first keeps a repeated request from duplicating rows.
                items.clear()
                res.rows?.let {
                    items.addAll(it)
                }
                rvContent.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * loaded starts false and is returned here unchanged by this class.
     */
    override fun isPresenterRequired(): Boolean {
        return loaded
    }

    override fun showLoading() {
        progressBar?.visible()
        groupContent?.gone()
        emptyView?.gone()
        errorView?.gone()
    }

    override fun hideLoading() {
        progressBar?.gone()
        groupContent?.gone()
        emptyView?.visible()
        errorView?.gone()
    }

    override fun showError() {
        progressBar?.gone()
        groupContent?.gone()
        emptyView?.gone()
        errorView?.visible()
    }

    override fun onRetry() {
        progressBar?.gone()
    }

}
