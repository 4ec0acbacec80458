/*
 * Displays a web page in a dialog that spans the screen width and stops 78 dp short of the screen
 * height, with WebFragment placed in the ai_container child slot.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

/**
 * Shows url in a WebFragment inside the dialog. The MainScope is tied to this fragment's lifetime.
 * The url is kept in the arguments, so the system can rebuild the dialog with its empty constructor.
 */
class AIHalfWebDialog() : DialogFragment(), CoroutineScope by MainScope() {

    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }

    /**
     * This is an empty string when there are no arguments or no url key, which happens if the
     * empty constructor is used on its own.
     */
    val url: String get() = arguments?.getString("url") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        val attributes = dialog?.window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2400 px screen at density 3 gives 2400 − 234 = 2166 px.
        attributes?.height = ScreenUtil.getScreenHeight(context) - DensityUtil.dp2px(78)
        attributes?.gravity = Gravity.CENTER
        attributes?.windowAnimations = R.style.BottomDialog

        dialog?.window?.attributes = attributes

        setCancelable(true)

        val view = inflater.inflate(R.layout.ai_chat_share_dialog, container, false)

        // On recreation, the child fragment manager restores the existing WebFragment. Adding a
        // new one only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.ai_container, WebFragment.newInstance(url, false))
                .commit()
        }

        return view
    }

    override fun onDestroy() {
        // Cancels coroutines launched in this scope before the fragment is torn down.
        coroutineContext.cancelChildren()
        super.onDestroy()
    }

}
