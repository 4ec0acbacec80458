/*
 * Connects MeActivity's seventeen view fields to views found in the inflated layout, and clears
 * them on unbind. The constructor resolves each id inside source and assigns it to the matching
 * target field. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.tencent.nbagametime.ui.more.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; afterwards null marks the bindings as
     * released.
     */
    private MeActivity target;

    public MeActivity_ViewBinding(MeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name appears in that message. A layout change that drops or retypes a view
        // therefore fails here, at bind time.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Must be an NBAImageView because MeActivity calls setOptions and loadImage on it.
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", NBAImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
        target.mLyFollow = Utils.findRequiredViewAsType(source, R.id.ly_follow, "field 'mLyFollow'", RelativeLayout.class);
        target.mLyFav = Utils.findRequiredViewAsType(source, R.id.ly_fav, "field 'mLyFav'", RelativeLayout.class);
        target.mLyMsg = Utils.findRequiredViewAsType(source, R.id.ly_msg, "field 'mLyMsg'", RelativeLayout.class);
        target.mLySetting = Utils.findRequiredViewAsType(source, R.id.ly_setting, "field 'mLySetting'", RelativeLayout.class);
        target.mLyFeedback = Utils.findRequiredViewAsType(source, R.id.ly_feedback, "field 'mLyFeedback'", RelativeLayout.class);
        // A RecyclerView is required because MeActivity attaches a layout manager, a divider and
        // an adapter to it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_center, "field 'mRecyclerView'", RecyclerView.class);
        target.mLyCredit = Utils.findRequiredViewAsType(source, R.id.ly_credit, "field 'mLyCredit'", RelativeLayout.class);
        target.mLyBadge = Utils.findRequiredViewAsType(source, R.id.ly_badge, "field 'mLyBadge'", RelativeLayout.class);
        target.mLyOrder = Utils.findRequiredViewAsType(source, R.id.ly_order, "field 'mLyOrder'", RelativeLayout.class);
        target.btnCheckin = Utils.findRequiredViewAsType(source, R.id.btn_checkin, "field 'btnCheckin'", LinearLayout.class);
        target.tvCheckin = Utils.findRequiredViewAsType(source, R.id.tv_checkin, "field 'tvCheckin'", TextView.class);
        target.imgCheckin = Utils.findRequiredViewAsType(source, R.id.img_checkin, "field 'imgCheckin'", ImageView.class);
        // Looked up as a plain View with no type check, since MeActivity only passes it to
        // ThemeUtils for its background.
        target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    }

    @Override
    public void unbind() {
        MeActivity target = this.target;
        // A second unbind throws IllegalStateException instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before clearing the activity's fields.
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mImgHead = null;
        target.mTvNick = null;
        target.mLyFollow = null;
        target.mLyFav = null;
        target.mLyMsg = null;
        target.mLySetting = null;
        target.mLyFeedback = null;
        target.mRecyclerView = null;
        target.mLyCredit = null;
        target.mLyBadge = null;
        target.mLyOrder = null;
        target.btnCheckin = null;
        target.tvCheckin = null;
        target.imgCheckin = null;
        target.layoutHeader = null;
    }
}
