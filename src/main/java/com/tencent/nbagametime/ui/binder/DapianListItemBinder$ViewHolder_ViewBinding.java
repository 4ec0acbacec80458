/*
 * Fills the four view fields of a DapianListItemBinder row holder from its inflated view, and
 * clears them again. The constructor finds each view by resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is absent or of another type. unbind
 * nulls the same fields and the target, so it can succeed only once per binding.
 */
package com.tencent.nbagametime.ui.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class DapianListItemBinder$ViewHolder_ViewBinding
implements Unbinder {
    private DapianListItemBinder.ViewHolder target;

    public DapianListItemBinder$ViewHolder_ViewBinding(DapianListItemBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mIvLatestNewsImg = Utils.findRequiredViewAsType(view, R.id.iv_latest_news_img, "field 'mIvLatestNewsImg'", NBAImageView.class);
        viewHolder.mLayoutLatestNewsImage = Utils.findRequiredViewAsType(view, R.id.layout_latest_news_image, "field 'mLayoutLatestNewsImage'", FrameLayout.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_latest_news_desc, "field 'tvTitle'", TextView.class);
        viewHolder.mTextFlag = Utils.findRequiredViewAsType(view, R.id.tv_flag, "field 'mTextFlag'", TextView.class);
    }

    @Override
    public void unbind() {
        DapianListItemBinder.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call hit the guard above.
        this.target = null;
        viewHolder.mIvLatestNewsImg = null;
        viewHolder.mLayoutLatestNewsImage = null;
        viewHolder.tvTitle = null;
        viewHolder.mTextFlag = null;
    }
}
