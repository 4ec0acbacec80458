/*
 * Fills the ten view fields of the special info row holder from its inflated view, and clears them
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws if a view with
 * that id is missing or has another type, so the layout must contain all ten ids. The field names
 * in the error strings match the holder's fields, so a failure names the one that could not be
 * bound.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class NewsDetail_SpecialInfoItemBinder$ViewHolder_ViewBinding
implements Unbinder {
    private NewsDetail_SpecialInfoItemBinder.ViewHolder target;

    public NewsDetail_SpecialInfoItemBinder$ViewHolder_ViewBinding(NewsDetail_SpecialInfoItemBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mData = Utils.findRequiredViewAsType(view, R.id.data, "field 'mData'", TextView.class);
        viewHolder.mImageView = Utils.findRequiredViewAsType(view, R.id.image_news, "field 'mImageView'", NBAImageView.class);
        viewHolder.mTitle = Utils.findRequiredViewAsType(view, R.id.title_info_image, "field 'mTitle'", TextView.class);
        viewHolder.mLayFav = Utils.findRequiredViewAsType(view, R.id.lay_fav, "field 'mLayFav'", LinearLayout.class);
        viewHolder.mInfoSpecial = Utils.findRequiredViewAsType(view, R.id.image_info_special, "field 'mInfoSpecial'", ImageView.class);
        viewHolder.mPlayIcon = Utils.findRequiredViewAsType(view, R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
        viewHolder.mDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mDuration'", TextView.class);
        viewHolder.ivFav = Utils.findRequiredViewAsType(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        viewHolder.tvFav = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'tvFav'", TextView.class);
        viewHolder.tvAnimNum = Utils.findRequiredViewAsType(view, R.id.tv_anim_num, "field 'tvAnimNum'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsDetail_SpecialInfoItemBinder.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call throws instead of nulling the fields
        // again.
        this.target = null;
        viewHolder.mData = null;
        viewHolder.mImageView = null;
        viewHolder.mTitle = null;
        viewHolder.mLayFav = null;
        viewHolder.mInfoSpecial = null;
        viewHolder.mPlayIcon = null;
        viewHolder.mDuration = null;
        viewHolder.ivFav = null;
        viewHolder.tvFav = null;
        viewHolder.tvAnimNum = null;
    }
}
