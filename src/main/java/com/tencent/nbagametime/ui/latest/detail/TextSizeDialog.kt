/*
 * Lets the user pick one of three article text sizes with a snapping seek bar in a bottom dialog.
 * The choice is kept in Prefs under "key_textsize" as -1, 0 or 1, which map to seek bar positions
 * 0, 50 and 100. onViewCreated restores the saved level. Each finished drag snaps the bar, saves
 * the new level and posts EventRefreshText on the default EventBus so listeners can redraw. The OK
 * button only closes the dialog.
 */
package com.tencent.nbagametime.ui.latest.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.event.EventRefreshText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus

class TextSizeDialog: DialogFragment() , CoroutineScope by MainScope() {


    companion object {
        @JvmStatic
        fun newInstance(): TextSizeDialog {

            val args = Bundle()
            val fragment = TextSizeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These bind delegates look up views in the inflated layout, and this code reads them only
     * from onViewCreated onward.
     */
    val seekBar:SeekBar by bind(R.id.seekBar)
    val tvSize:TextView by bind(R.id.tvSize)
    val tvOk:TextView by bind(R.id.tvOk)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // Unlike the half-web dialog, the height wraps the content, so the window is only as tall
        // as the inflated layout.
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM

        params?.windowAnimations = R.style.BottomDialog
        win?.attributes = params
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true

        return inflater.inflate(R.layout.fragment_textsize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing preference reads as 0, the standard size. Any other stored value matches no
        // branch and leaves the bar and label as the layout defines them.
        val lastTextSize =Prefs.getInstance(context).getInt("key_textsize", 0)
        when(lastTextSize){
            -1 -> {
                seekBar.progress = 0;
                tvSize.text = "小号";
            }
            1 -> {
                seekBar.progress = 100;
                tvSize.text = "大号";
            }
            0 -> {
                seekBar.progress = 50;
                tvSize.text = "标准大小";
            }
        }
        seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // Left empty, so neither dragging nor the programmatic snaps below cause any work
            // until release.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Snapping happens on release rather than during the drag. For example, releasing
                // at 30 falls in 25..74, jumps to 50 and stores 0, while releasing at 80 goes to
                // 100 and stores 1. The refresh event is posted after every release, even when the
                // level is unchanged.
                when(seekBar!!.progress){
                    in 0..24 -> {
                         seekBar.progress = 0;
                         tvSize.text = "小号";

                        Prefs.getInstance(context).putInt("key_textsize",-1)
                    }
                    in 25..74 -> {
                        seekBar.progress = 50;
                        tvSize.text = "标准大小";

                        Prefs.getInstance(context).putInt("key_textsize",0)
                    }
                    else -> {
                        seekBar.progress = 100;
                        tvSize.text = "大号";

                        Prefs.getInstance(context).putInt("key_textsize",1)
                    }
                }
                //刷新前端字体大小
                EventBus.getDefault().post(EventRefreshText())
            }

        })
        tvOk.setOnClickListener (object : ThrottleFirstClickListener(){
            override fun onThrottleClick(view: View) {
                dismiss();
            }
        })
    }

    override fun onDestroy() {
        coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
