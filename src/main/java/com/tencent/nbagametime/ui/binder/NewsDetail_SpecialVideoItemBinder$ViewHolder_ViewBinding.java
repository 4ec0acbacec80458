/*
 * Fills the thirteen view fields of the special video row holder from its inflated view, and nulls
 * them on unbind. The constructor sets each field through Utils.findRequiredViewAsType, which
 * throws if the id is absent from the layout or the view is not of the requested type, so the
 * inflated layout must supply all thirteen views. unbind guards against a second call by checking
 * target, then clears it and every field, leaving the holder without view references once the
 * binding is released.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class NewsDetail_SpecialVideoItemBinder$ViewHolder_ViewBinding
implements Unbinder {
    private NewsDetail_SpecialVideoItemBinder.ViewHolder target;

    /**
     * Lookups run on the view passed to ButterKnife.bind, which the holder passes as its own row
     * view; each field is set on its own, so their order does not matter.
     */
    public NewsDetail_SpecialVideoItemBinder$ViewHolder_ViewBinding(NewsDetail_SpecialVideoItemBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each error string names the holder field, so a failed lookup reports which one could not
        // be bound.
        viewHolder.mTextFlag = Utils.findRequiredViewAsType(view, R.id.tv_flag, "field 'mTextFlag'", TextView.class);
        viewHolder.video_content = Utils.findRequiredViewAsType(view, R.id.video_content, "field 'video_content'", RelativeLayout.class);
        viewHolder.mDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mDuration'", TextView.class);
        viewHolder.mIvLatestNewsImg = Utils.findRequiredViewAsType(view, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
        viewHolder.mIvLatestVideoPlay = Utils.findRequiredViewAsType(view, R.id.iv_latest_news_play, "field 'mIvLatestVideoPlay'", ImageView.class);
        viewHolder.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(view, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
        viewHolder.mTvLatestNewsDesc = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_desc, "field 'mTvLatestNewsDesc'", TextView.class);
        viewHolder.mTvLatestNewsDescTime = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_desc_time, "field 'mTvLatestNewsDescTime'", TextView.class);
        viewHolder.mTvLatestNewsReplyNum = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_reply_num, "field 'mTvLatestNewsReplyNum'", TextView.class);
        viewHolder.favLayout = Utils.findRequiredViewAsType(view, R.id.lay_fav, "field 'favLayout'", LinearLayout.class);
        viewHolder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'tvFav'", TextView.class);
        viewHolder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        viewHolder.tvAnimNum = Utils.findRequiredViewAsType(view, R.id.tv_anim_num, "field 'tvAnimNum'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetail_SpecialVideoItemBinder.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind fails at the guard.
        this.target = null;
        viewHolder.mTextFlag = null;
        viewHolder.video_content = null;
        viewHolder.mDuration = null;
        viewHolder.mIvLatestNewsImg = null;
        viewHolder.mIvLatestVideoPlay = null;
        viewHolder.mLayoutLatestNewsImage = null;
        viewHolder.mTvLatestNewsDesc = null;
        viewHolder.mTvLatestNewsDescTime = null;
        viewHolder.mTvLatestNewsReplyNum = null;
        viewHolder.favLayout = null;
        viewHolder.tvFav = null;
        viewHolder.ivFav = null;
        viewHolder.tvAnimNum = null;
    }
}
