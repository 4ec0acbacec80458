/*
 * Butter Knife-style binder for VideoDetailActivity: the constructor fills six view fields from
 * the source view and unbind clears them again. It is single-use, because unbind drops the target
 * and a second call throws.
 */
package com.tencent.nbagametime.component.detail.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.function.flowmedia.FlowMedia2;
import com.tencent.nbagametime.R;

public final class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        target.mTvBack = Utils.a(source, 2131361961, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.a(source, 2131363388, "field 'mTvTitle'", TextView.class);
        target.mIvShare = Utils.a(source, 2131361969, "field 'mIvShare'", ImageView.class);
        target.mFlowMedia = Utils.a(source, 2131362221, "field 'mFlowMedia'", FlowMedia2.class);
        // Unlike the other fields, titles comes from a plain findViewById lookup, which yields
        // null rather than failing when the id is missing from this layout.
        target.titles = source.findViewById( R.id.titles);
        target.mBack = Utils.a(source, 2131362030, "field 'mBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes the null check above reject any later unbind
        // call.
        this.target = null;

        target.mTvBack = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mFlowMedia = null;
        target.titles = null;
        target.mBack = null;
    }
}
