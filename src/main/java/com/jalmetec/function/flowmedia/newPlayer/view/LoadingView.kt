/*
 * Loading indicator that runs a frame animation and shows a download-speed label refreshed once
 * per second. show starts an RxJava interval and the animation, and hide stops both. Each does
 * this work in a post, so it runs on the UI thread after the current message. Speed comes from the
 * change in VideoPlayUtils.getTotalRxBytes between successive reads, kept in lastTimeStamp and
 * lastTotalRxBytes.
 */
package com.jalmetec.function.flowmedia.newPlayer.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalmetec.function.R
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val loadingView: ImageView
    private val tvSpeed: TextView
    /**
     * Disposed and replaced on each show, so repeated shows keep only one refresh timer running.
     */
    var timer: Disposable? = null
    private var lastTimeStamp: Long = 0
    private var lastTotalRxBytes: Long = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true)
        loadingView = view.findViewById<ImageView>(R.id.iv_loading)
        tvSpeed = view.findViewById<TextView>(R.id.tv_speed)
    }

    fun show() {
        tvSpeed.text = getNetSpeed(context)
        // The iv_loading drawable from the layout must be an AnimationDrawable, or the cast in
        // this block throws.
        post {
            timer?.dispose()
            timer = Observable.interval(
                1,
                TimeUnit.SECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tvSpeed.text = getNetSpeed(context) }, {})
            (loadingView.drawable as AnimationDrawable).start()
        }
    }

    fun hide() {
        this.post {
            timer?.dispose()
            (loadingView.drawable as AnimationDrawable).stop()
        }
    }

    /**
     * 获取当前网速
     *
     * @return  返回当前网速
     */
    private fun getNetSpeed(context: Context): String {
        val total: Long = VideoPlayUtils.getTotalRxBytes(context)
        //转为KB、MB
        val nowTimeStamp = System.currentTimeMillis()
        val timeInterval = nowTimeStamp - lastTimeStamp
        // Two reads in the same millisecond would divide by zero. A fixed text is returned
        // instead, and the stored values stay unchanged.
        if (timeInterval == 0L) {
            return "1 kb/s"
        }
        // Growth in the total per elapsed millisecond, times 1000, gives a per-second rate. For
        // example, 2048 more over 1000 ms gives 2048, which is above 1024 and takes the MB branch.
        // On the first call lastTimeStamp is 0, so the interval is the whole current epoch time
        // and the result is near zero.
        val speed = (total - lastTotalRxBytes) * 1000 / timeInterval //毫秒转换
        lastTimeStamp = nowTimeStamp
        lastTotalRxBytes = total
        return if (speed > 1024) {
            DecimalFormat("######0.0").format(VideoPlayUtils.getM(speed))
                .toString() + " MB/s"
        } else {
            speed.toString() + " kb/s"
        }
    }
}
