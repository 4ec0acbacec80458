/*
 * Wires each view field of StudyViewProvider.ViewHolder to the view with the matching id inside
 * the item view, and clears those fields again on unbind. The constructor does every lookup at
 * once through findRequiredViewAsType. That call throws when a required id is missing from the
 * layout or the view is not of the requested class, so a layout mismatch surfaces when the holder
 * is created rather than at bind time. unbind is meant to run once, and the holder reference
 * doubles as the flag that tells whether it already ran.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class StudyViewProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * call is detected.
     */
    private StudyViewProvider.ViewHolder holder;

    public StudyViewProvider$ViewHolder_ViewBinding(StudyViewProvider.ViewHolder holder, View view) {
        this.holder = holder;
        // Each lookup puts its description string into the exception message, so that string
        // should name the field being assigned.
        holder.mDuration = Utils.findRequiredViewAsType(view, 2131297808, "field 'mDuration'", TextView.class);
        holder.mIvLatestNewsImg = Utils.findRequiredViewAsType(view, R.id.img_video, "field 'mIvLatestNewsImg'", NBAImageView.class);
        holder.mIvLatestVideoPlay = Utils.findRequiredViewAsType(view, R.id.iv_latest_video_play, "field 'mIvLatestVideoPlay'", ImageView.class);
        holder.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(view, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
        holder.mTvLatestNewsDesc = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
        holder.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
        holder.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
        holder.favLayout = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
        holder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'tvFav'", TextView.class);
        holder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        holder.tvAnimNum = Utils.findRequiredViewAsType(view, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
        holder.cllection = Utils.findRequiredViewAsType(view, R.id.v_collection, "field 'cllection'", ImageView.class);
        // titleView is bound as a plain View, so no type check is made for it.
        holder.titleView = Utils.findRequiredView(view, R.id.title_rl, "field 'titleView'");
    }

    @Override
    public void unbind() {
        StudyViewProvider.ViewHolder holder = this.holder;
        // A second call to unbind fails here instead of silently succeeding.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;
        holder.mDuration = null;
        holder.mIvLatestNewsImg = null;
        holder.mIvLatestVideoPlay = null;
        holder.mLayoutLatestNewsImage = null;
        holder.mTvLatestNewsDesc = null;
        holder.mTvLatestNewsDescTime = null;
        holder.mTvLatestNewsReplyNum = null;
        holder.favLayout = null;
        holder.tvFav = null;
        holder.ivFav = null;
        holder.tvAnimNum = null;
        holder.cllection = null;
        holder.titleView = null;
    }
}
