/*
 * Shows one reward passed in through the intent and switches among four panels by its couponType
 * and status: a code panel, an expired or status panel, an address form, and a received result.
 * start() puts the reward into the intent, and onPostCreate reads it into rewardsBean and calls
 * updateView. updateView sends types "1" and "3" to updateCodeView and type "2" to
 * updateStatusView. A form submission goes through the presenter's takeReward, and
 * showRewardsExtra takes the reply, sets status 2, posts a list refresh and redraws. rewardsBean
 * is lateinit, so every view method depends on onPostCreate having assigned it first.
 */
package com.tencent.nbagametime.ui.more.me.center.rewards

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

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.utils.StrUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.model.RewardsBean
import com.tencent.nbagametime.model.RewardsBeanExtra
import com.tencent.nbagametime.model.event.EventCloseActivity
import com.tencent.nbagametime.model.event.EventRequestRewardList
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.widget.DialogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyRewardsDetailActivity : BaseActivity<IMyRewardsView, MyRewardsPresenter>(), IMyRewardsView {
    private val titleView by bind<TextView>(R.id.tv_title)
    private val backBtn by bind<TextView>(R.id.tv_back)
    private val flowLayout by bind<FlowLayout>(R.id.layout_flow)
    private val imgBackground by bind<FrameLayout>(R.id.img_bg)
    private val img by bind<NBAImageView>(R.id.img)
    private val yhqTitle by bind<TextView>(R.id.title)
    private val unusedLayout by bind<LinearLayout>(R.id.unusedLayout)
    private val desc by bind<TextView>(R.id.tv_desc)
    private val code by bind<TextView>(R.id.code)
    private val btnUse by bind<TextView>(R.id.btn_use)

    private val otherLayout by bind<RelativeLayout>(R.id.otherLayout)
    private val imgStatus by bind<ImageView>(R.id.imgStatus)
    private val tips by bind<TextView>(R.id.tips)

    private val layoutSubmit by bind<RelativeLayout>(R.id.layout_submit)
    private val edSubmitName by bind<EditText>(R.id.ed_submit_name)
    private val edSubmitPhone by bind<EditText>(R.id.ed_submit_phone)
    private val edSubmitAddress by bind<EditText>(R.id.ed_submit_address)
    private val btnGet by bind<TextView>(R.id.btn_get)
    private val layoutResult by bind<RelativeLayout>(R.id.layout_result)
    private val tvResultDesc by bind<TextView>(R.id.tv_result_desc)
    private val tvResultTime by bind<TextView>(R.id.tv_result_time)
    private val tvResultAddress by bind<TextView>(R.id.tv_result_address)
    private val tvResultEmail by bind<TextView>(R.id.tv_result_email)

    /**
     * Assigned only in onPostCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardsBean: RewardsBean
    /**
     * Built on first valid submit and reused, so repeated taps show the same dialog instead of
     * stacking new ones.
     */
    private var submitDialog: Dialog? = null
    private var exitDialog: Dialog? = null
    /**
     * Set true only when the address form is shown and false when the result is shown;
     * onBackPressed reads it to decide whether to confirm leaving.
     */
    private var showExitConfirm = false

    /**
     * Used with Regex.matches, so the whole trimmed phone string must fit the pattern, not just a
     * part of it.
     */
    private val phoneRegex = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$"

    var firstLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myrewards_detail)
        titleView.text = getString(R.string.getrewards)
        backBtn.text = getString(R.string.title_back)
        backBtn.onClick {
            onBackPressed()
        }

        // Only the error placeholder triggers a retry; other placeholder types are ignored.
        flowLayout.setPlaceHolderClickListener { _, type ->
            if (type == FlowLayout.MODE_ERROR) {
                // Retries the refresh, passing whether the reward has status 1.
                presenter.refreshRewards(rewardsBean.status == 1)
            }
        }
        img.setOptions(11)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Stays in this mode unless the reward extra is present.
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
        // Must match the key written by start(). Without this extra, rewardsBean is never assigned
        // and the layout stays in MODE_HIDE_LOADING.
        val serializable = intent.getSerializableExtra("match_detail_tab_name")
        if (serializable != null) {
            // The cast throws ClassCastException if the extra holds some other Serializable type.
            rewardsBean = serializable as RewardsBean
            flowLayout.setMode(FlowLayout.MODE_CONTENT)
            updateView()
        }

    }

    fun updateView() {
        yhqTitle.text = rewardsBean.name ?: ""
        img.loadImage(rewardsBean.imageUrl ?: "")

        // Any other couponType, including null, matches no branch, so only the title and image
        // change and panel visibility stays as the layout defines it.
        when (rewardsBean.couponType) {
            "1", "3" -> {
                imgBackground.setBackgroundResource(R.color.colorNBARewardsDT)
                updateCodeView()
            }
            "2" -> {
                imgBackground.setBackgroundResource(R.color.colorWhite)
                updateStatusView()
            }
        }
    }

    fun updateStatusView() {
        // Statuses outside 0 to 3 leave every panel untouched. Example: status 3 with extraInfo
        // null opens the form and sets showExitConfirm to true.
        when (rewardsBean.status) {
            1, 0 -> {
                showExpiredView()
            }
            3, 2 -> {
                val extraInfo = rewardsBean.extraInfo
                if (extraInfo == null) {
                    showExitConfirm = true
                    showSubmitForm()
                } else {
                    showExitConfirm = false
                    showReceivedResult(extraInfo)
                }
            }
        }
    }

    fun showSubmitForm() {
        layoutSubmit.show()
        layoutResult.hide()
        otherLayout.hide()
        unusedLayout.hide()
        btnGet.onClick { submitForm() }
    }

    /**
     * Blocks submission. If only the name is typed, this is true while areAllFieldsEmpty is false,
     * so submitting fails but pressing back asks for confirmation.
     */
    fun isAnyFieldEmpty() = edSubmitName.text.isNullOrEmpty() || edSubmitAddress.text.isNullOrEmpty() || edSubmitPhone.text.isNullOrEmpty()

    fun areAllFieldsEmpty() = edSubmitName.text.isNullOrEmpty() && edSubmitAddress.text.isNullOrEmpty() && edSubmitPhone.text.isNullOrEmpty()

    fun hasSpecialChars() = StrUtil.containsSpecialChar(edSubmitName.text.toString() + edSubmitAddress.text.toString() + edSubmitName.text.toString())

    fun submitForm() {
        // Checks run in order, so only the first failing rule shows a toast: empty fields first,
        // then phone format, then special characters.
        when {
            isAnyFieldEmpty() -> ToastUtils.showError("未填必填项")
            Regex(phoneRegex).matches(edSubmitPhone.text.toString().trim()).not() -> ToastUtils.showError("当前输入号码无效")
            hasSpecialChars() -> ToastUtils.showError("包含特殊字符，请重新输入")
            else -> {
                if (submitDialog == null) {
                    // The confirm listener reads the fields when it is clicked, not when the
                    // dialog is built, so edits made after the first submit are still sent
                    // trimmed. The final true separates this call from the one in showCodeView,
                    // which passes false.
                    submitDialog = DialogUtil.createConfirmDialog(this, "内容提交后不可更改", "是否提交", "取消", "确定", View.OnClickListener {
                        submitDialog!!.dismiss()
                    }, View.OnClickListener {
                        presenter.takeReward(rewardsBean.recordId, edSubmitAddress.text.toString().trim(), edSubmitPhone.text.toString().trim(), edSubmitName.text.toString().trim(), true)
                        submitDialog!!.dismiss()
                    })
                }
                // Prevents calling show on a dialog that is already visible.
                if (!submitDialog!!.isShowing) {
                    submitDialog!!.show()
                }
            }
        }
    }

    fun showReceivedResult(extraInfo: RewardsBeanExtra) {
        layoutResult.show()
        layoutSubmit.hide()
        otherLayout.hide()
        unusedLayout.hide()
        // Replaces the title that onCreate set.
        titleView.text = "领取成功"
        tvResultDesc.text = extraInfo.desc
        tvResultTime.text = extraInfo.receiveDateStr
        tvResultAddress.text = extraInfo.receiveDst
        tvResultEmail.text = extraInfo.helpDesc
    }

    fun updateCodeView() {
        // Worked cases: couponType "3" with status 2 shows the code, couponType "1" with status 2
        // shows the expired view, and status 3 shows the code for both types.
        when (rewardsBean.status) {
            1, 0, 2 -> {
                if (rewardsBean.status == 2 && rewardsBean.couponType.equals("3")) {
                    showCodeView()
                } else {
                    showExpiredView()
                }
            }
            3 -> showCodeView()
        }
    }

    fun showCodeView() {
        otherLayout.hide()
        layoutResult.hide()
        layoutSubmit.hide()
        unusedLayout.show()
        code.text = rewardsBean.code ?: ""
        // Returning true consumes the long press, so no click follows the copy.
        code.setOnLongClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("logCopy", rewardsBean.code ?: ""))
            ToastUtils.showShort("已复制到粘贴板")
            true
        }
        desc.text = if (rewardsBean.description != null) rewardsBean.description else ""
        // The button text and click handler are set only when link is non-empty; otherwise the
        // button keeps its layout defaults.
        if (rewardsBean.link.isNullOrEmpty().not()) {
            btnUse.text = rewardsBean.linkDesc ?: ""
            btnUse.onClick {
                // Status 3 with a recordId first reports use through takeReward with empty address
                // fields and false; the web page opens in every case.
                if (rewardsBean.status == 3 && rewardsBean.recordId != null) {
                    //更新状态
                    presenter.takeReward(rewardsBean.recordId, "", "", "", false)
                }
                WebActivity.start(this@MyRewardsDetailActivity, rewardsBean.link, rewardsBean.linkDesc, "返回", "from_others", true, false, false)
            }
        }
    }

    fun showExpiredView() {
        otherLayout.show()
        layoutSubmit.hide()
        layoutResult.hide()
        unusedLayout.hide()

        tips.text = "抱歉！\n${rewardsBean.expiresAt}"
        // Status 1 and 0 each get their own icon. Any other status uses the third icon, for
        // example couponType "1" with status 2 arriving from updateCodeView.
        when (rewardsBean.status) {
            1 -> imgStatus.setImageResource(R.drawable.nba_icon_ygq)
            0 -> imgStatus.setImageResource(R.drawable.nba_icon_bky)
            else -> imgStatus.setImageResource(R.drawable.nba_icon_ysy)
        }
    }

    override fun createPresenter(): MyRewardsPresenter = MyRewardsPresenter()

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true)
    }

    override fun hideLoading() {
        flowLayout.setMode(FlowLayout.MODE_CONTENT, true)
    }

    /**
     * Does the same as hideLoading, so the panel already shown stays visible.
     */
    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_CONTENT, true)
    }

    /**
     * A null extra only clears the loading overlay. A non-null extra sets status 2, so for
     * couponType "2" updateStatusView reaches the result panel and clears showExitConfirm. For
     * types "1" and "3", status 2 goes through updateCodeView instead.
     */
    override fun showRewardsExtra(extra: RewardsBeanExtra?) {
        flowLayout.setMode(FlowLayout.MODE_CONTENT, true)
        if (extra != null) {
            rewardsBean.extraInfo = extra
            rewardsBean.status = 2
            // Subscribers listening for EventRequestRewardList can reload the reward list with the
            // new status.
            EventBus.getDefault().post(EventRequestRewardList())
            updateView()
        }
    }

    override fun onBackPressed() {
        // Both conditions must hold: the form must be active and at least one field must contain
        // text. Otherwise back closes normally.
        if (!areAllFieldsEmpty() && showExitConfirm) {
            if (exitDialog == null) {
                exitDialog = DialogUtil.createExitDialog(this)
            }
            if (!exitDialog!!.isShowing) {
                exitDialog!!.show()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun isPresenterRequired(): Boolean {
        return false
    }

    override fun onRewardsRemoved(success: Boolean, id: Int) {

    }

    override fun showDeleteFailure(position: Int) {

    }

    override fun showRewards(data: List<RewardsBean>?) {

    }

    /**
     * The get button accepts clicks only while the last refresh reported true.
     */
    override fun onRefreshDone(status: Boolean) {
        btnGet.isClickable = status
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventClose(closePhoneNumber: EventCloseActivity) {
        finish()
    }

    companion object{

        @JvmStatic
        fun start(ctx: Context, item: RewardsBean) {
            val intent = Intent(ctx, MyRewardsDetailActivity::class.java)
            intent.putExtra("match_detail_tab_name", item)
            ctx.startActivity(intent)
        }
    }
}
