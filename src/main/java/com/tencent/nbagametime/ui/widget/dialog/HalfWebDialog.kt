/*
 * Shows a WebFragment inside a dialog pinned to the bottom of the screen, built from an Intent
 * passed in through the fragment arguments. The window spans the full width and is 78dp shorter
 * than the screen, and a close icon dismisses it. Create it through newInstance, because
 * onViewCreated force-unwraps the "content" argument.
 */
package com.tencent.nbagametime.ui.widget.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.midavel.base.FragmentHelper
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

class HalfWebDialog : DialogFragment(), CoroutineScope by MainScope() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because DialogFragment reads the style when it builds its dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialog?.window?.attributes.apply {
            this?.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, a 2000px screen at density 3 subtracts 234px, giving a 1766px dialog.
            this?.height = (ScreenUtil.getScreenHeight(context) - DensityUtil.dp2px(78));
            this?.gravity = Gravity.BOTTOM;
            this?.windowAnimations = R.style.BottomDialog
        }
        // Assigning the attributes back is what applies the changed size, gravity and animation to
        // the window.
        dialog?.window?.attributes = lp
        // A transparent window background means only the inflated layout draws a background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        return inflater.inflate(R.layout.fragment_halfweb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.closedialog)?.onClick {
            dismiss()
        }
        // The `!!` throws a NullPointerException if the arguments lack the "content" Intent.
        FragmentHelper.replaceFragWithoutAnim(
                childFragmentManager, WebFragment.newInstance(
                arguments?.getParcelable<Intent>("content")!!
        ), R.id.webcontent,
                ""

        )
    }


    companion object {
        @JvmStatic
        fun newInstance(intent: Intent): HalfWebDialog {
            val args = Bundle()
            // This key must match the one read in onViewCreated.
            args.putParcelable("content", intent  )
            val fragment = HalfWebDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        // Cancels coroutines started in this scope but leaves the scope's own Job active.
        coroutineContext.cancelChildren()
        super.onDestroy()
    }
}
