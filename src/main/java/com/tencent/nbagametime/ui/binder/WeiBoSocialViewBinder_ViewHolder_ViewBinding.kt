/*
 * Connects a WeiBoSocialViewBinder.ViewHolder to its views. The constructor looks up each view id
 * in source and stores the view in the matching holder field, and unbind sets those fields back to
 * null. unbind may be called only once; a second call throws because the target reference is
 * already null.
 */
package com.tencent.nbagametime.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.NineGridlayout

class `WeiBoSocialViewBinder$ViewHolder_ViewBinding`(target: WeiBoSocialViewBinder.ViewHolder, source: View) : Unbinder {
    private var target: WeiBoSocialViewBinder.ViewHolder? = null

    override fun unbind() {
        val target = this.target
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        // The target is dropped before the fields are cleared, so a repeated unbind hits the null
        // check above.
        this.target = null

        target.mHeadImg = null
        target.mVipFlagImg = null
        target.mUserNameText = null
        target.mDateText = null
        target.mContentText = null
        target.mSrcLabelText = null
        target.mSrcValueText = null
        target.mImageLayout = null
    }

    init {
        // The target is stored before the lookups. Each lookup names its field in the message
        // reported if that view is missing or has the wrong type.
        this.target = target
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'mHeadImg'", NBAImageView::class.java)
        target.mVipFlagImg = Utils.findRequiredViewAsType(source, R.id.user_vip_iv, "field 'mVipFlagImg'", ImageView::class.java)
        target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameText'", TextView::class.java)
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'mDateText'", TextView::class.java)
        target.mSrcLabelText = Utils.findRequiredViewAsType(source, R.id.src_from_label_tv, "field 'mSrcLabelText'", TextView::class.java)
        target.mSrcValueText = Utils.findRequiredViewAsType(source, R.id.src_from_tv, "field 'mSrcValueText'", TextView::class.java)
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentText'", TextView::class.java)
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.nine_grid_match_live_item_gallery, "field 'mImageLayout'", NineGridlayout::class.java)
    }
}
