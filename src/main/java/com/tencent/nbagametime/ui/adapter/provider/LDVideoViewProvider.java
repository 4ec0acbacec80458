/*
 * Renders a video cover in an article detail list. onBindViewHolder casts the holder and calls
 * bindVideo. bindVideo sizes the cover to the full screen width at 16:9, loads its image and makes
 * the whole row post a bus event on tap. The event carries the image view along with the content.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLDItemClick;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDVideoViewProvider extends ItemViewBinder<LItem.Content,RecyclerView.ViewHolder>{

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater,viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull LItem.Content content) {
        bindVideo((ViewHolder) viewHolder,content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_latest_detail_video_img)
        NBAImageView img;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_latest_detail_video,viewGroup,false);
        return new ViewHolder(view);
    }

    protected void bindVideo(ViewHolder holder, LItem.Content content) {
        Context context = holder.itemView.getContext();
        // The image's layout params are changed in place and then set back, so the new size is
        // applied on every bind.
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        // Height is width divided by 16/9, cut to an int; a 1080px wide screen gives 1080 /
        // 1.7777778 = 607.5, so 607px.
        layoutParams.height = (int) (layoutParams.width / 1.7777778f);
        holder.img.setLayoutParams(layoutParams);
        holder.img.setOptions(1);
        // Requires content.img and its imgurl640 to be non-null; either one missing throws
        // NullPointerException during bind.
        holder.img.loadImage(content.img.imgurl640.imgurl);


        // Tapping anywhere on the row posts the image view with the content, so the receiver can
        // use the on-screen cover view.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventBus.getDefault().post(new EventLDItemClick(holder.img,content));
            }
        });

    }

}
