/*
 * Fills the five view fields of a PushMessageHolder from a source through Butter Knife's Finder,
 * and unbind sets them back to null so the holder no longer references those views.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.nbagametime.R;

public class PushMessageHolder_ViewBinding<T extends PushMessageHolder> implements Unbinder {
    protected T target;

    public PushMessageHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or has a different view type; the
        // quoted field name is used in that error message.
        target.mMessage_isVidiot_img = finder.findRequiredViewAsType(source, R.id.message_img, "field 'mMessage_isVidiot_img'", ImageView.class);
        target.mMessage_title_tv = finder.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mMessage_title_tv'", TextView.class);
        target.mMessage_time_tv = finder.findRequiredViewAsType(source, R.id.message_time_tv, "field 'mMessage_time_tv'", TextView.class);
        target.mPushmessage_item_ly = finder.findRequiredViewAsType(source, R.id.pushmessage_item_layout, "field 'mPushmessage_item_ly'", RelativeLayout.class);
        target.mMessage_red_point = finder.findRequiredViewAsType(source, R.id.message_red_point, "field 'mMessage_red_point'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call fails this check
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mMessage_isVidiot_img = null;
        target.mMessage_title_tv = null;
        target.mMessage_time_tv = null;
        target.mPushmessage_item_ly = null;
        target.mMessage_red_point = null;

        this.target = null;
    }
}
