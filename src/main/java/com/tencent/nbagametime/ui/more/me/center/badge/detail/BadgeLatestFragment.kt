/*
 * Shows the user's newest badge in a dimmed dialog with a background image that spins without end.
 * newInstance stores the BadgeItem in the arguments, and onViewCreated reads it to fill the badge
 * image and label and start the rotation. When the dialog is shown, a per-badge flag is written to
 * Prefs. ImmersionBar is set up in onActivityCreated and released in onDestroy, so the two calls
 * bracket the fragment's lifetime.
 */
package com.tencent.nbagametime.ui.more.me.center.badge.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gyf.barlibrary.ImmersionBar
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeItem

class BadgeLatestFragment : DialogFragment() {

    private val ivBg by bind<ImageView>(R.id.iv_bg)
    private val ivBadge by bind<NBAImageView>(R.id.iv_badge)

    private val tvLabel by bind<TextView>(R.id.tv_badge_label)

    private val ivClose by bind<ImageView>(R.id.img_close)


    companion object {

        fun newInstance(badgeItem: BadgeItem): BadgeLatestFragment {
            val argsBundle = Bundle()
            argsBundle.putParcelable(ARG_ITEM_KEY, badgeItem)
            val badgeLatestFragment = BadgeLatestFragment()
            badgeLatestFragment.arguments = argsBundle
            return badgeLatestFragment
        }

        private const val ARG_ITEM_KEY = "item_key"
    }

    /**
     * This is assigned only in onActivityCreated, so nothing may read it before that callback has
     * run.
     */
    private lateinit var immersionBar: ImmersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog in super.onStart, so the window exists here. A dim
        // amount of 0.9 darkens what lies behind the dialog almost completely.
        dialog?.window?.setDimAmount(0.9f)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_badge_latest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getParcelable<BadgeItem>(ARG_ITEM_KEY)
        if (item != null) {
            ivBadge.setOptions(24)
            ivBadge.loadImage(item.badgeUrl ?: "")
            tvLabel.text = String.format(getString(R.string.badge_get_label), item.name)
            // Both pivots are 0.5 relative to the view, so ivBg turns about its own centre. One
            // full 360-degree turn takes 20000 ms, and the linear interpolator keeps the speed
            // constant at 18 degrees per second. INFINITE repeats the turn for as long as the view
            // is shown.
            val rotate = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
            rotate.duration = 20000L
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount=Animation.INFINITE
            ivBg.startAnimation(rotate)
        }
        ivClose.onClick {
            dismiss()
        }
        // Remember that this badge's dialog has been shown
        dialog?.setOnShowListener{
            // The key is the fixed prefix joined with the badge id, so an id of 7 gives
            // "key_my_badge_dialog7". The listener is attached before onStart shows the dialog, so
            // it fires on that first show.
            Prefs.getInstance(context).putBoolean("key_my_badge_dialog" + item?.id, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bar is built from this fragment, and the same instance is destroyed in onDestroy.
        immersionBar = ImmersionBar.with(this)
        immersionBar.init()
    }
    override fun onDestroy() {
        super.onDestroy()
        immersionBar.destroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
