/*
 * Binds the single NBAImageView field of VDImageViewProvider.ViewHolder from the item view by id,
 * throwing if the view is missing or of another class, and clears that field on unbind.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class VDImageViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private VDImageViewProvider.ViewHolder holder;

    public VDImageViewProvider$ViewHolder_ViewBinding(VDImageViewProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.img = Utils.findRequiredViewAsType(view, R.id.iv_latest_detail_img, "field 'img'", NBAImageView.class);
    }

    @Override
    public void unbind() {
        VDImageViewProvider.ViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws at the check above.
        this.holder = null;
        holder.img = null;
    }
}
