/*
 * Binds the header banner of the featured list: it sizes the frame to the full screen width at a
 * 5:1 width-to-height ratio and loads the tab model's thumbnail into it.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel;

//视频-大片-精选List的广告头binder
public class DaPianListHeaderItemBinder extends BaseItemViewBinder<DaPianSelectTabViewModel, DaPianListHeaderItemBinder
        .ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.item_dapian_banner, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final DaPianSelectTabViewModel model) {
        Context context = holder.itemView.getContext();
        // The existing layout params are changed in place and set back, so the new size takes
        // effect.
        ViewGroup.LayoutParams lp = holder.mFrameLayout.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context);
        // Integer division: a 1080 px wide screen gives a frame 216 px tall, and 1084 px also
        // gives 216.
        lp.height = lp.width / 5;
        holder.mFrameLayout.setLayoutParams(lp);

        holder.mIvLatestNewsImg.setOptions(11);
        holder.mIvLatestNewsImg.loadImage(model.getThumbnail());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvLatestNewsImg)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.mFrameLayout)
        FrameLayout mFrameLayout;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
