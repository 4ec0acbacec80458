/*
 * Binds a VideoDetailBean to a full-width banner row that shows only its image. Each bind resizes
 * the frame around the image to the screen width and one fifth of that height, then loads imgurl
 * into the NBAImageView.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.VideoDetailBean;

import me.drakeet.multitype.ItemViewBinder;

public class DaPianBannerProvider extends ItemViewBinder<VideoDetailBean, DaPianBannerProvider.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_dapian_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoDetailBean bean) {
        final Context context = holder.itemView.getContext();
        // The params object comes from the inflated row and is overwritten on every bind. On a
        // 1080 px wide screen the frame becomes 1080 x 216; integer division drops any remainder,
        // so a width of 1082 gives a height of 216.
        ViewGroup.LayoutParams params = holder.mFrameLayout.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = params.width / 5; // 比例（图片）
        // Setting the params again makes the view apply the new size, because changing the fields
        // alone does not.
        holder.mFrameLayout.setLayoutParams(params);

        // Options are set before loadImage, the same order the news row provider uses with the
        // value 10.
        holder.mIvLatestNewsImg.setOptions(11);
        holder.mIvLatestNewsImg.loadImage(bean.getImgurl());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mFrameLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
