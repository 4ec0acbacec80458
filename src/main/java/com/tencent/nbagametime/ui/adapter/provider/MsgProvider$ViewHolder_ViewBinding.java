/*
 * Wires a MsgProvider.ViewHolder to its message row: the constructor fills the six view fields by
 * id, each one required and type-checked. unbind nulls those fields so the holder no longer
 * references the row's views. The holder reference is cleared first, so only one unbind succeeds.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;

public class MsgProvider$ViewHolder_ViewBinding implements Unbinder {
    private MsgProvider.ViewHolder holder;

    public MsgProvider$ViewHolder_ViewBinding(MsgProvider.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mImgVideo = Utils.findRequiredViewAsType(view, R.id.img_video, "field 'mImgVideo'", ImageView.class);
        holder.mImgDot = Utils.findRequiredViewAsType(view, R.id.img_dot, "field 'mImgDot'", ImageView.class);
        holder.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
        holder.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // The row's main container, which MsgProvider uses as the content click target, is bound
        // under R.id.main.
        holder.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.main, "field 'mLinearLayout'", LinearLayout.class);
        holder.mDelete = Utils.findRequiredViewAsType(view, R.id.ll_msg_delete, "field 'mDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MsgProvider.ViewHolder holder = this.holder;
        if (holder != null) {
            this.holder = null;
            holder.mImgVideo = null;
            holder.mImgDot = null;
            holder.mTvContent = null;
            holder.mTvTime = null;
            holder.mLinearLayout = null;
            holder.mDelete = null;
        } else {
            // Reached when unbind runs again after the holder was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
