/*
 * Shows one zoomable image whose URL comes from the fragment arguments. newInstance stores the
 * URL, onCreate reads it back, and onViewCreated sets up the image view before it queues the load.
 * While the image loads, a placeholder with a percentage counter is shown; on error a toast
 * appears, and once the image arrives the image replaces the placeholder. Taps and long presses
 * are passed to the host ImgDetailActivity, which handles the header, footer and save dialog.
 */
package com.tencent.nbagametime.component.detail.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.midavel.base.base.fragment.AbsFragment
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R

import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.display.TransitionImageDisplayer
import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.request.DownloadProgressListener
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.ImageFrom

class ImageFragment : AbsFragment() {

    companion object {

        /**
         * The "ld_img_url" key must match the one read in onCreate, or the fragment ends up with
         * an empty URL.
         */
        @JvmStatic
        fun newInstance(url: String): ImageFragment {
            return ImageFragment().apply {
                val bundle = Bundle()
                bundle.putString("ld_img_url", url)
                arguments = bundle
            }
        }

    }

    override fun isAcceptTracePageLeave() = super.isAcceptTracePageLeave()

    /**
     * Stays empty until onCreate runs, and stays empty if the arguments have no URL.
     */
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        url = arguments?.getString("ld_img_url") ?: ""
    }

    override fun generateLayoutRes(): Int {
        return R.layout.page_latest_img
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The displayer, listeners and zoom are set before the load is posted below, so they apply
        // to that request.
        requireView().findViewById<NBAImageView>(R.id.iv_img).apply {
            zoomEnabled = true
            options.setDisplayer(TransitionImageDisplayer())
            displayListener = object : DisplayListener {
                override fun onCompleted(
                    drawable: Drawable,
                    imageFrom: ImageFrom,
                    imageAttrs: ImageAttrs
                ) {
                    requireView().findViewById<FrameLayout>(R.id.layout_place_holder)?.visibility =
                        View.GONE
                    requireView().findViewById<NBAImageView>(R.id.iv_img)?.visibility =
                        View.VISIBLE
                }

                // A new load shows the placeholder with its progress bar and percentage text.
                override fun onStarted() {
                    requireView().findViewById<FrameLayout>(R.id.layout_place_holder)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_progress)?.visibility =
                        View.VISIBLE
                }

                // After an error the placeholder stays visible without progress views, and a toast
                // reports the failure.
                override fun onError(errorCause: ErrorCause) {
                    requireView().findViewById<FrameLayout>(R.id.layout_place_holder)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_progress)?.visibility = View.GONE
                    ToastUtils.showShortToast(R.string.load_failed)

                }

                // A cancel hides only the progress views and leaves the placeholder's visibility
                // as it was.
                override fun onCanceled(cancelCause: CancelCause) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tv_progress)?.visibility = View.GONE
                }
            }

            // The "!!" throws if zoomer is null. The nullable cast throws if the host is another
            // activity type and does nothing when the fragment is detached.
            zoomer!!.setOnViewTapListener { _, _, _ -> (activity as ImgDetailActivity?)?.updateHeaderAndFooter() }

            downloadProgressListener =
                (DownloadProgressListener { totalLength, completedLength ->
                    val progress = (completedLength * 100f / totalLength).toInt()
                    requireView().findViewById<TextView>(R.id.tv_progress)?.text =
                        "$progress%"
                })

            // The load goes onto the view's message queue, so it runs after this setup has
            // finished.
            post {
                displayImage(url)
            }
        }

        val layoutPlaceHolder =
            requireView().findViewById<FrameLayout>(R.id.layout_place_holder)
        // The placeholder passes taps on too, so the header and footer still respond while no
        // image is shown.
        layoutPlaceHolder.setOnClickListener {
            (activity as ImgDetailActivity?)?.updateHeaderAndFooter()
        }
        val iv =
            requireView().findViewById<NBAImageView>(R.id.iv_img)
        // Returning false leaves the long click unconsumed.
        iv.setOnLongClickListener {
            if (mActivity is ImgDetailActivity) {
                (mActivity as ImgDetailActivity).showSavePicDialog()
            }
            false
        }
    }


    override fun isSupportTrack(): Boolean {
        return false
    }

    /**
     * Each lookup is assigned to a non-null property, so a missing id in the given view throws at
     * construction.
     */
    class SaveHolder(v: View) {
        var layout: LinearLayout = v.findViewById(R.id.layout)
        var cancelBtn: TextView = v.findViewById(R.id.btn_cancel)
        var goOnBtn: TextView = v.findViewById(R.id.btn_goon)
        var content: TextView = v.findViewById(R.id.content)
    }
}
