/*
 * Shows a web page in a bottom-anchored dialog that nearly fills the screen. newInstance stores
 * the Intent under "content". onCreateView sizes and styles the dialog window before inflating the
 * same layout HalfWebFragment uses. onViewCreated then wires the close button and places a
 * WebFragment built from that Intent into R.id.webcontent through the child fragment manager, so
 * the page lives only as long as the dialog.
 */
package com.tencent.nbagametime.ui.latest.detail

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

import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebFragment
import com.tencent.nbagametime.utils.FragmentHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class HalfWebDialog: DialogFragment() , CoroutineScope by MainScope(){

    companion object {
        @JvmStatic
        fun newInstance(intent: Intent): HalfWebDialog {

            val args = Bundle()
            args.putParcelable("content",intent)
            val fragment = HalfWebDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate because the style has to be set before the dialog itself
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dec = dialog?.window?.decorView
        dec?.setPadding(0, 0, 0, 0)
        val win = dialog?.window
        val params = win?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // screen height minus a 78dp top gap
        params?.height = ScreenUtil.getScreenHeight(context) - DensityUtil.dp2px(78)
        params?.gravity = Gravity.BOTTOM

        params?.windowAnimations = R.style.BottomDialog
        win?.attributes = params
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        return inflater.inflate(R.layout.fragment_halfweb, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.closedialog).onClick{
            dismiss()
        }

        FragmentHelper.replaceFragment(
            childFragmentManager,
            WebFragment.newInstance(arguments?.getParcelable<Intent>("content")!!),
            R.id.webcontent, ""
        );
    }

    /**
     * Cancelling the MainScope here ends any coroutine launched through this dialog before the
     * fragment is torn down.
     */
    override fun onDestroy() {
        coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
