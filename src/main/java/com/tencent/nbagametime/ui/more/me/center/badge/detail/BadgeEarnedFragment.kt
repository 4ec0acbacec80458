/*
 * Shows a dialog telling the user they have earned a badge. The caller builds it through
 * newInstance, which stores the BadgeItem in the fragment arguments. onViewCreated reads the item
 * back to fill the name, image and label, and the close button dismisses the dialog. An instance
 * made with the bare constructor has no item, so its views keep their layout defaults.
 */
package com.tencent.nbagametime.ui.more.me.center.badge.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.onClick
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.BadgeItem

class BadgeEarnedFragment : DialogFragment() {

    private val ivBadge by bind<NBAImageView>(R.id.iv_badge)


    private val tvName by bind<TextView>(R.id.tv_badge_name)

    private val tvLabel by bind<TextView>(R.id.tv_badge_label)

    private val ivClose by bind<ImageView>(R.id.img_close)



    companion object {

        // The item travels in the arguments bundle rather than a field because the framework
        // recreates fragments with the no-argument constructor and restores only the arguments.
        fun newInstance(badgeItem: BadgeItem): BadgeEarnedFragment {
            val argsBundle = Bundle()
            argsBundle.putParcelable(ARG_ITEM_KEY, badgeItem)
            val badgeEarnedFragment = BadgeEarnedFragment()
            badgeEarnedFragment.arguments = argsBundle
            return badgeEarnedFragment
        }

        private const val ARG_ITEM_KEY = "item_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate; STYLE_NO_TITLE drops the dialog's title area.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists at this point because DialogFragment creates it before
        // onCreateView. A transparent window background means only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_badge_earned, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getParcelable<BadgeItem>(ARG_ITEM_KEY)
        // A missing item skips all view filling, but the close handler below is still attached, so
        // the dialog can always be dismissed.
        if (item != null) {
            tvName.text = item.name
            ivBadge.setOptions(24)
            // A null badgeUrl is passed to loadImage as an empty string rather than as null.
            ivBadge.loadImage(item.badgeUrl ?: "")
            // The badge name is substituted into the placeholder of the badge_get_label string
            // resource.
            tvLabel.text=String.format(getString(R.string.badge_get_label), item.name)
        }
        ivClose.onClick {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
