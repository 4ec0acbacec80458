/*
 * Shows the detail of one RewardInfo that start passes in through the intent. onPostCreate reads
 * it, switches the ContentStateLayout to CONTENT and calls handleView, which loads the title and
 * icon and then fills one of four sibling panels. Each handle*View method makes its own panel
 * visible and hides the other three, so only one panel shows at a time. The submit panel checks
 * the name, phone and address fields before asking for confirmation in a reused dialog. The view
 * callbacks set the layout mode, and updateTakeRewards stores the returned extra, marks the reward
 * as status 2 and redraws.
 */
package com.tencent.nbagametime.component.rewards

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.midavel.account.bean.RewardInfo
import com.midavel.account.bean.RewardsBeanExtra
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.events.EventRequestRewardList
import com.tencent.nbagametime.ui.widget.DialogUtil

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own IRewardListActView, and the presenter it talks to comes from createPresenter.
 */
class UserRewardsDetailActivity : BaseActivity<IRewardListActView, RewardListPresenter>(), IRewardListActView {

    private val titleView: TextView by bind(R.id.tv_title)
    private val backBtn: TextView by bind(R.id.backBtn)

    private val flowLayout: ContentStateLayout by bind(R.id.flow_layout)
    private val imgBackground: FrameLayout by bind(R.id.img_bg)
    private val img: ImageView by bind(R.id.img)
    private val yhqTitle: TextView by bind(R.id.title)
    /**
     * Assigned only in onPostCreate and changed in place by updateTakeRewards, so every handler
     * that reads it depends on onPostCreate having found the extra.
     */
    private lateinit var rewardsBean: RewardInfo

    private val unusedLayout: LinearLayout by bind(R.id.unusedLayout)
    private val desc: TextView by bind(R.id.desc)
    private val code: TextView by bind(R.id.code)
    private val btnUse: TextView by bind(R.id.btn_use)

    //EXPIRED AND USED
    private val otherLayout: RelativeLayout by bind(R.id.otherLayout)
    private val imgStatus: ImageView by bind(R.id.imgStatus)
    private val tips: TextView by bind(R.id.tips)

    // UNGIVEN WITHOUT ADDRESS
    private val layout_submit: RelativeLayout by bind(R.id.layout_submit)
    private val ed_submit_name: EditText by bind(R.id.ed_submit_name)
    private val ed_submit_phone: EditText by bind(R.id.ed_submit_phone)
    private val ed_submit_address: EditText by bind(R.id.ed_submit_address)
    private val btn_get: TextView by bind(R.id.btn_get)

    private val layout_result: RelativeLayout by bind(R.id.layout_result)
    private val tv_result_desc: TextView by bind(R.id.tv_result_desc)
    private val tv_result_time: TextView by bind(R.id.tv_result_time)
    private val tv_result_address: TextView by bind(R.id.tv_result_address)
    private val tv_result_email: TextView by bind(R.id.tv_result_email)


    private var backDialog: Dialog? = null
    var needCheckBack = false
    /**
     * Built on the first valid submit tap and kept, so later taps reuse the same dialog instead of
     * building a new one.
     */
    private var takeDialog: Dialog? = null


    /**
     * Anchored at both ends, so the whole trimmed input must be a three-digit prefix starting with
     * 1 followed by exactly 8 digits, 11 digits in all; a 10-digit entry or one with a space
     * inside fails.
     */
    private val PHONE_NUMBER_REG = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}\$"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrewards_detail)

        titleView.setText(getString(R.string.getrewards))
        backBtn.setText(getString(R.string.title_back))
        backBtn.onClick {
            onBackPressed()
        }

        flowLayout.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                when (state) {
                    // Only the error state triggers a reload, and the flag passed is whether the
                    // reward's status is 1.
                    ContentStateLayout.ERROR -> {
                        presenter.getRewardsList(rewardsBean.status == 1)
                    }

                }
            }
        })
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // EMPTY is set first so the placeholder shows until a reward is read from the intent.
        flowLayout.setMode(ContentStateLayout.EMPTY)
        // The key must match the one used in start. When the extra is absent, rewardsBean stays
        // uninitialised, the layout keeps EMPTY, and any later read of rewardsBean throws.
        intent.getSerializableExtra("match_detail_tab_name")?.let {
            rewardsBean = it as RewardInfo
            flowLayout.setMode(ContentStateLayout.CONTENT)
            handleView()
        }
    }

    /**
     * Null name and icon fall back to an empty string, and the method always ends in
     * handleStateView, so the status panel is the one shown after each call.
     */
    private fun handleView() {
        yhqTitle.text = rewardsBean.prize_name ?: ""
        Glide.with(this).load(rewardsBean.icon ?: "")
            .placeholder(R.drawable.default_pic_video)
            .into(img)
        handleStateView()
    }

    /**
     * The click listener is set again each time this runs, replacing the previous one on btn_get.
     */
    private fun handleSubmitView() {
        layout_submit.visible()
        layout_result.gone()
        otherLayout.gone()
        unusedLayout.gone()

        btn_get.onClick {
            getObejct()
        }
    }

    /**
     * The checks run in order and the first failure shows its toast and returns: with an empty
     * address and a bad phone, only the required-field toast appears. Both dialog buttons just
     * dismiss the dialog.
     */
    private fun getObejct() {
        if (getInputNotFindshed()) {
            ToastUtils.showLongToast("未填必填项")
            return
        }
        val phoneNumber = ed_submit_phone.text.toString().trim()
        val isPhone = phoneNumber.matches(PHONE_NUMBER_REG.toRegex())
        if (!isPhone) {
            ToastUtils.showLongToast("当前输入号码无效")
            return
        }
        if (getContainsEmoji()) {
            ToastUtils.showLongToast("包含特殊字符，请重新输入")
            return
        }

        if (takeDialog == null) {
            takeDialog = DialogUtil.showCommonDialog(this, "内容提交后不可更改", "是否提交", "取消", "确定", {
                takeDialog?.dismiss()
            }, {
                takeDialog?.dismiss()
            })
        }
        // The isShowing check keeps a second tap from calling show on a dialog that is already
        // open.
        if (!takeDialog!!.isShowing) {
            takeDialog!!.show()
        }
    }

    /**
     * True when any of the three fields is empty; the text is not trimmed, so a field holding only
     * a space counts as filled.
     */
    private fun getInputNotFindshed(): Boolean {
        return ed_submit_name.text.isNullOrEmpty() ||
                ed_submit_address.text.isNullOrEmpty() ||
                ed_submit_phone.text.isNullOrEmpty()
    }

    /**
     * True only when all three fields are empty; one typed character in any field makes it false.
     */
    private fun getCheckCanBack(): Boolean {
        return ed_submit_name.text.isNullOrEmpty() &&
                ed_submit_address.text.isNullOrEmpty() &&
                ed_submit_phone.text.isNullOrEmpty()
    }

    private fun getContainsEmoji(): Boolean {
        // The leading empty string makes each + a String concatenation of the Editable texts
        // before they go to StrUtil.containsEmoji.
        val str = "" + ed_submit_name.text + ed_submit_address.text + ed_submit_name.text
        return StrUtil.containsEmoji(str)
    }

    /**
     * Fills the result panel from the extra and also replaces the screen title.
     */
    private fun handleResultView(rewardsExtra: RewardsBeanExtra) {
        layout_result.visible()
        layout_submit.gone()
        otherLayout.gone()
        unusedLayout.gone()
        titleView.text = "领取成功"
        tv_result_desc.text = rewardsExtra.desc
        tv_result_time.text = rewardsExtra.receiveDateStr
        tv_result_address.text = rewardsExtra.receiveDst
        tv_result_email.text = rewardsExtra.helpDesc
    }

    private fun handleCodeUseView() {
        otherLayout.gone()
        layout_result.gone()
        layout_submit.gone()
        unusedLayout.visible()
        // The shown code is activity_id as text, and the long-press copy below uses the same
        // value.
        code.text = rewardsBean.activity_id.toString()
        code.setOnLongClickListener {
            //获取剪贴板管理器：
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData: ClipData = ClipData.newPlainText("logCopy", rewardsBean.activity_id.toString())
            cm.setPrimaryClip(mClipData)
            ToastUtils.showShortToastSafe("已复制到粘贴板")
            // Returning true consumes the long click.
            true
        }
        desc.text = rewardsBean.prize_descr ?: ""
        // Without a jump_url, btnUse keeps its layout text and gets no click listener.
        if (!rewardsBean.jump_url.isNullOrEmpty()) {
            btnUse.text = rewardsBean.prize_tips ?: ""
            btnUse.onClick {
                if (rewardsBean.status == 3) {
                    val matchId = rewardsBean.game_id
                }
                WebActivity.start(this, rewardsBean.jump_url ?: "", rewardsBean.prize_tips)
            }
        }

    }

    /**
     * Status 1 selects nba_icon_ygq and 0 selects nba_icon_bky. Any other value, including the 2
     * set by updateTakeRewards, falls to nba_icon_ysy.
     */
    private fun handleStateView() {
        otherLayout.visible()
        layout_submit.gone()
        layout_result.gone()
        unusedLayout.gone()
        tips.text = "抱歉！\n" + rewardsBean.expire_data
        when (rewardsBean.status) {
            1 -> {
                imgStatus.setImageResource(R.drawable.nba_icon_ygq)
            }
            0 -> {
                imgStatus.setImageResource(R.drawable.nba_icon_bky)
            }
            else -> {
                imgStatus.setImageResource(R.drawable.nba_icon_ysy)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun removeItemView(isRemoveAll: Boolean, id: Int) {
    }

    /**
     * Paired with showEmpty, showError and updateTakeRewards, which each put the layout back to
     * CONTENT.
     */
    override fun showProgress() {
        flowLayout.setMode(ContentStateLayout.PROGRESS)
    }

    /**
     * Empty and error both fall back to CONTENT, the same mode set once the reward loads.
     */
    override fun showEmpty() {
        flowLayout.setMode(ContentStateLayout.CONTENT)
    }

    override fun showError() {
        flowLayout.setMode(ContentStateLayout.CONTENT)
    }

    override fun showErrorToast(message: String) {
    }

    /**
     * Changes only whether btn_get reacts to clicks; its visibility stays the same.
     */
    override fun setBtnClickable(have: Boolean) {
        btn_get.isClickable = have
    }

    override fun updateTakeRewards(res: RewardsBeanExtra) {
        flowLayout.setMode(ContentStateLayout.CONTENT)
        // The extra and status are written before handleView so the redraw reads the new values;
        // the event goes to the default EventBus first.
        rewardsBean.extraInfo = res
        rewardsBean.status = 2
        EventBus.getDefault().post(EventRequestRewardList())
        handleView()
    }


    override fun createPresenter(): RewardListPresenter {
        return RewardListPresenter()
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context, item: RewardInfo) {
            val intent = Intent(ctx, UserRewardsDetailActivity::class.java)
                .putExtra("match_detail_tab_name", item as Serializable)
            ctx.startActivity(intent)
        }
    }
}
