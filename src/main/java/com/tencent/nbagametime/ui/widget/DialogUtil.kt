/*
 * Builds the app's modal dialogs: generic confirm prompts, an app-update prompt, a permission
 * alert, a privacy-policy dialog, a reward prompt and a self-closing task-reward popup. Most
 * builders inflate a layout, find views by id, set texts and click listeners, then make a
 * non-cancelable Dialog and resize its window. They return the dialog unshown, so the caller must
 * call show(); showPermissionDeniedAlert and toastPickDialog are the exceptions and show at once.
 * The confirm and exit variants wrap createCommonDialog and then reach into its views by id to
 * hide or relabel them.
 */
package com.tencent.nbagametime.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.IntentUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.pvalue.PValueActivity
import com.tencent.nbagametime.nba.manager.UpdateManager
import com.tencent.nbagametime.service.DownloadService
import com.tencent.nbagametime.utils.FacesUtil
import java.util.Timer
import java.util.TimerTask

object DialogUtil {


    /**
     * Context must be non-null, and the layout must contain every id in CommonDialogHolder,
     * because the calls below use !!. A null okListener leaves the ok button with no click action.
     * The dialog can only be closed through its buttons.
     */
    fun createCommonDialog(context: Context?, title: String?, msg: String?,
                           okListener: View.OnClickListener?,
                           cancelListener: View.OnClickListener?): Dialog {



        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val holder = CommonDialogHolder(view)

        holder.dialog_title!!.text = title
        holder.content!!.text = msg

        holder.btn_ok!!.setOnClickListener (okListener)

        val dialog = Dialog(context!!, R.style.dialog_common)
        dialog.setCancelable(false)
        dialog.setContentView(holder.dialog_view!!, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT))


        // The default action is only dismiss(). A non-null cancelListener replaces it completely,
        // so that listener must dismiss the dialog itself if it should close.
        holder. btn_cancel!!.setOnClickListener {

            if (cancelListener !=null)
                cancelListener. onClick(it)
            else
                dialog.dismiss()

        }

        return dialog
    }

    /** The common dialog with the message only and the two buttons' own texts (ok right, cancel left). */
    @JvmStatic
    fun createConfirmDialog(context: Context?, msg: String?, okText: String?, cancelText: String?,
                            okListener: View.OnClickListener?,
                            cancelListener: View.OnClickListener?): Dialog {
        // An empty title is passed only to satisfy createCommonDialog; the title view is then
        // hidden. The ?. calls skip any id that is missing from the layout.
        val dialog = createCommonDialog(context, "", msg, okListener, cancelListener)
        dialog.findViewById<TextView>(R.id.dialog_title)?.visibility = View.GONE
        dialog.findViewById<TextView>(R.id.btn_ok)?.text = okText
        dialog.findViewById<TextView>(R.id.btn_cancel)?.text = cancelText
        return dialog
    }

    /** The common dialog with a title, a message, and the left (cancel) and right (ok) buttons' texts. */
    @JvmStatic
    fun createConfirmDialog(context: Context?, title: String?, msg: String?, leftText: String?, rightText: String?,
                            leftListener: View.OnClickListener?,
                            rightListener: View.OnClickListener?): Dialog {
        // The argument order is swapped on purpose: the right button is the ok button and the left
        // button is the cancel button. Passing the listeners in the other order would wire each
        // one to the wrong side.
        val dialog = createCommonDialog(context, title, msg, rightListener, leftListener)
        dialog.findViewById<TextView>(R.id.btn_cancel)?.text = leftText
        dialog.findViewById<TextView>(R.id.btn_ok)?.text = rightText
        return dialog
    }

    /** Asks before leaving a screen with unsaved input: "确定" finishes the activity, "取消" stays. */
    @JvmStatic
    fun createExitDialog(context: Context?): Dialog {
        // lateinit lets the ok lambda refer to dialog before it is assigned. The lambda only runs
        // on a click, which comes after the assignment. The null cancel listener means "取消" simply
        // dismisses. If the context is not an Activity, "确定" only dismisses.
        lateinit var dialog: Dialog
        dialog = createConfirmDialog(context, "内容尚未提交，确定退出吗？", "确定", "取消", View.OnClickListener {
            dialog.dismiss()
            (context as? Activity)?.finish()
        }, null)
        return dialog
    }

    /**
     * Returns the built progress dialog without showing it.
     */
    fun createProgressDialog(activity: Activity?): ACProgressFlower {
        return ACProgressFlower.Builder(activity)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY)
                .build()
    }


    /**
     * The title is the args_update_pkg_info string with upgradeVersion filled in. The window width
     * is 80% of the screen width, so a 1080 px screen gives 1080 * 8 / 10 = 864 px. The dialog is
     * non-cancelable, so the buttons are the only way out.
     */
    fun autoUpdateHintDialog(context: Context, upgradeVersion: String, updateTip: String?, downloadUrl: String?,
                             isForceUpdate: Boolean?, onCancel: View.OnClickListener): Dialog? {
        val view = View.inflate(context, R.layout.auto_dialog_update_hint, null)
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        val tvLeft = view.findViewById<View>(R.id.tv_left) as TextView
        val underLine = view.findViewById<View>(R.id.v_under_line) as ImageView
        underLine.setVisibility(View.GONE)
        val tvRight = view.findViewById<View>(R.id.tv_right) as TextView
        val tvContent = view.findViewById<View>(R.id.tv_content) as TextView
        val dialog = Dialog(context, R.style.loading_dialog)

        val version = String.format(context.getResources().getString(R.string.args_update_pkg_info), upgradeVersion)
        tvTitle.text = version
        tvContent!!.text = updateTip

        dialog.setCancelable(false)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        val width = ScreenUtil.getScreenWidth(context)
        lp.width = width * 8 / 10
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)


        // When isForceUpdate is true, the left button does nothing, so the user cannot leave the
        // dialog without tapping the right button. The flag must be non-null by the time this
        // button is clicked.
        tvLeft!!.setOnClickListener { v ->
            if (!isForceUpdate!!) {
                // The rejected version is recorded first, then the dialog is dismissed, then the
                // caller's onCancel runs.
                UpdateManager.rejectUpdate(context, upgradeVersion)
                dialog.dismiss()
                onCancel.onClick(v)
            }
        }

        // The dialog always closes, but a download starts only if NetworkUtil.isUrlRules accepts
        // the URL. The file name is app_name plus the version plus ".apk"; for example, "App" and
        // "3.0" give "App3.0.apk".
        tvRight.setOnClickListener {
            dialog.dismiss()
            val fileName = context.getString(R.string.app_name) + upgradeVersion + ".apk"
            if (NetworkUtil.isUrlRules(downloadUrl)) {
                DownloadService.start(context, fileName, downloadUrl, "")
            }
        }
        return dialog
    }


    /**
     * Shows the alert immediately and returns it. When closeActivity is true, both buttons finish
     * the activity; the positive button opens the app settings screen first.
     */
    fun showPermissionDeniedAlert(activity: Activity, messageId: Int, closeActivity: Boolean): AlertDialog = AlertDialog.Builder(activity, R.style.PermissionDialog)
            .setTitle(R.string.permission_title)
            .setCancelable(false)
            .setMessage(messageId)
            .setPositiveButton(R.string.button_go_setting) { _, _ ->
                IntentUtil.gotoAppSettingIntent(activity)
                if (closeActivity) activity.finish()
            }
            .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                dialog.dismiss()
                if (closeActivity) activity.finish()
            }
            .show()

    /**
     * Despite its name, this builds the dialog without showing it. The button listeners are
     * attached as given and are not wrapped, so the buttons do not dismiss the dialog unless the
     * caller's listeners do.
     */
    fun showCommonDialog(context: Context?, title: String?, msg: String?,
                         btnOne: String?, btnTwo: String?,
                         oneListener: View.OnClickListener?,
                         twoListener: View.OnClickListener?): Dialog? {

        val view = View.inflate(context, R.layout.dialog_common_new, null)
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        tvTitle.text = title
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = msg

        // msgEmpty is true for both null and "". It decides both whether the message is hidden and
        // how tall the window is.
        var msgEmpty=msg.isNullOrEmpty()

        if (msgEmpty)
        {
            tvContent.visibility=View.GONE
        }

        val tvOne = view.findViewById<View>(R.id.btnOne) as TextView
        val tvTwo = view.findViewById<View>(R.id.btnTwo) as TextView

        val dialog = Dialog(context!!, R.style.loading_dialog)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        // The width is fixed at 270 dp. The height is 108 dp without a message and 140 dp with
        // one. dp2px turns each dp value into pixels for this device.
        lp.width = DensityUtil.dp2px(context, 270)

        if (msgEmpty)
        {
            lp.height = DensityUtil.dp2px(context, 108)
        }
        else {
            lp.height = DensityUtil.dp2px(context, 140)
        }
        dialogWindow.attributes = lp

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        tvOne.setOnClickListener(oneListener)
        tvOne.text = btnOne
        tvTwo.setOnClickListener(twoListener)
        tvTwo.text = btnTwo

        return dialog
    }























    /**
     * 隐私弹框
     */
    fun createPolicyDialog(context: Context?, oneListener: View.OnClickListener?,
                           twoListener: View.OnClickListener?): Dialog {

        // Returns an unshown, non-cancelable dialog of 270 × 350 dp. The two buttons only run the
        // caller's listeners and do not dismiss on their own.
        val view = View.inflate(context, R.layout.dialog_policy, null)
        val btnOne = view.findViewById<View>(R.id.btnOne) as TextView
        val btnTextNext=view.findViewById<View>(R.id.policy_text_next) as TextView
        btnTextNext.setText(R.string.policy_text_next)
        val btnTwo = view.findViewById<View>(R.id.btnTwo) as TextView



        val content = view.findViewById<TextView>(R.id.tv_content)

        val contentNext = view.findViewById<TextView>(R.id.tv_content_next)

        val contentNext1 = view.findViewById<TextView>(R.id.tv_content_next1)

        // LinkMovementMethod is what lets the clickable spans from FacesUtil receive taps. A
        // transparent highlight color stops the tapped link from getting a colored background.
        // Each of the three content views is set up the same way.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.highlightColor = Color.TRANSPARENT
        content.text = FacesUtil.getPolicySpan(context, true)

        contentNext.movementMethod = LinkMovementMethod.getInstance()
        contentNext.highlightColor = Color.TRANSPARENT
        contentNext.text = FacesUtil.getPolicySpanNext(context, true)

        contentNext1.movementMethod = LinkMovementMethod.getInstance()
        contentNext1.highlightColor = Color.TRANSPARENT
        contentNext1.text = FacesUtil.getPolicySpanNext1(context, true)

        val dialog = Dialog(context!!, R.style.loading_dialog)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.width = DensityUtil.dp2px(context, 270)
        lp.height = DensityUtil.dp2px(context, 350)
        dialogWindow.attributes = lp

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        btnOne.setOnClickListener(oneListener)
        btnTwo.setOnClickListener(twoListener)

        return dialog
    }


    /**
     * Same pattern as showCommonDialog, but with a title only and a fixed 270 × 120 dp window. It
     * is returned without being shown.
     */
    fun showRewardDialog(context: Context?, title: String?,
                         btnOne: String?, btnTwo: String?,
                         oneListener: View.OnClickListener?,
                         twoListener: View.OnClickListener?): Dialog? {

        val view = View.inflate(context, R.layout.dialog_rewards_del, null)
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        tvTitle.text = title

        val tvOne = view.findViewById<View>(R.id.btnOne) as TextView
        val tvTwo = view.findViewById<View>(R.id.btnTwo) as TextView

        val dialog = Dialog(context!!, R.style.loading_dialog)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        lp.width = DensityUtil.dp2px(context, 270)

        lp.height = DensityUtil.dp2px(context, 120)
        dialogWindow.attributes = lp

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        tvOne.setOnClickListener(oneListener)
        tvOne.text = btnOne
        tvTwo.setOnClickListener(twoListener)
        tvTwo.text = btnTwo
        return dialog
    }


    /**
     * Shows a cancelable popup at once and returns nothing. The coin count is shown with a plus
     * sign, so 50 appears as "+50". The same 200 × 176 dp size is applied to both the container
     * and the window.
     */
    fun toastPickDialog(context: Context?, taskName: String?, coin: Int) {

        val width = DensityUtil.dp2px(context, 200)
        val height = DensityUtil.dp2px(context, 176)

        val root = View.inflate(context, R.layout.dialog_task, null)
        val name = root.findViewById<View>(R.id.name) as TextView
        val goldTv = root.findViewById<View>(R.id.gold_tv) as TextView
        val container = root.findViewById<View>(R.id.container) as ConstraintLayout


        name.text = taskName
        goldTv.text = String.format("+%s", coin)
        container.layoutParams = LinearLayout.LayoutParams(width, height)

        val builder = android.app.AlertDialog.Builder(context)
        builder.setView(root)
        builder.setCancelable(true)
        val dialog = builder.create()
        val window = dialog.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // The window size is set after show(), so it applies to the window that show() created.
        window.setLayout(width, height)

        // The TimerTask runs on the Timer's own thread after 2000 ms. It cancels the timer and
        // then dismisses the popup, unless the context is an Activity that has already been
        // destroyed.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                if (context is Activity && context.isDestroyed) return
                dialog.dismiss()
            }
        }, 2000)

        // A tap closes the popup and cancels the timer so the task does not fire later. It then
        // opens PValueActivity and finishes the current activity, unless that activity is
        // HomeActivity.
        root.setOnClickListener {
            dialog.dismiss()
            timer.cancel()
            PValueActivity.start(context!!, null, 0)
            if (context is Activity && context !is HomeActivity) {
                context.finish()
            }
        }
    }

    /**
     * Looks up the common dialog's views once. Every field is nullable, and a field is null when
     * its id is missing from the inflated view.
     */
    class CommonDialogHolder(view: View) {
        var dialog_view: LinearLayout?
        var btn_ok: TextView?
        var btn_cancel: TextView?
        var content: TextView?
        var dialog_title: TextView?



        init {
            dialog_view = view.findViewById(R.id.dialog_view)
            btn_ok = view.findViewById(R.id.btn_ok)
            btn_cancel = view.findViewById(R.id.btn_cancel)
            content = view.findViewById(R.id.content)
            dialog_title = view.findViewById(R.id.dialog_title)



        }


    }

}
