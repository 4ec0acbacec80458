/*
 * Binds a MeCenterProvider.ViewHolder's icon field to the row's required icon view, failing at
 * construction if that view is missing or is not an NBAImageView. unbind clears both the stored
 * holder and the field.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

public class MeCenterProvider$ViewHolder_ViewBinding implements Unbinder {
    private MeCenterProvider.ViewHolder holder;

    public MeCenterProvider$ViewHolder_ViewBinding(MeCenterProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", NBAImageView.class);
    }

    @Override
    public void unbind() {
        MeCenterProvider.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.icon = null;
        } else {
            // A second unbind finds the holder already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
