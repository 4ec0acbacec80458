/*
 * Fills the seven view fields of a highlight video row's ViewHolder by id and nulls them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the id is absent from the
 * inflated layout or the view is not of the requested class. The layout must therefore keep all
 * seven ids, including the favourite layout and comment view that the row then hides.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDHightLightViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private MDHightLightViewProvider.ViewHolder target;

    public MDHightLightViewProvider$ViewHolder_ViewBinding(MDHightLightViewProvider.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTime = Utils.findRequiredViewAsType(view, R.id.tv_md_new_item_date, "field 'mTime'", TextView.class);
        viewHolder.mTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_desc, "field 'mTitle'", TextView.class);
        viewHolder.mIvBg = Utils.findRequiredViewAsType(view, R.id.img_video, "field 'mIvBg'", NBAImageView.class);
        viewHolder.mDuration = Utils.findRequiredViewAsType(view, R.id.tv_item_duration, "field 'mDuration'", TextView.class);
        viewHolder.mFragmentVideo = Utils.findRequiredViewAsType(view, R.id.rly_item_fragment_videotab, "field 'mFragmentVideo'", RelativeLayout.class);
        viewHolder.mLayFav = Utils.findRequiredViewAsType(view, R.id.layout_fav, "field 'mLayFav'", LinearLayout.class);
        viewHolder.mComment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'mComment'", TextView.class);
    }

    @Override
    public void unbind() {
        MDHightLightViewProvider.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A second unbind throws here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.mTime = null;
        viewHolder.mTitle = null;
        viewHolder.mIvBg = null;
        viewHolder.mDuration = null;
        viewHolder.mFragmentVideo = null;
        viewHolder.mLayFav = null;
        viewHolder.mComment = null;
    }
}
