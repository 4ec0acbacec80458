package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.IVideoItemClickCallback;
import com.tencent.nbagametime.model.beans.EventJumpComment;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.EventFavClick;
import com.tencent.nbagametime.ui.adapter.viewholder.EventItemClickPos;
import com.tencent.nbagametime.ui.adapter.viewholder.VideoTabVH;
import com.tencent.nbagametime.ui.views.IVideoTabView;

import java.util.Collection;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class VideoTabAdapter extends BaseRvAdapter {
    /** The older form's callback: a tapped cover and its item's vid. */
    private IVideoItemClickCallback videoItemClickCallback;

    public VideoTabAdapter(List<?> list) {
        super(list);
    }

    /**
     * The older form: a list of its own holding the video tab's items ({@link LatestBean.Item}),
     * each shown as a {@link VideoTabVH} row whose clicks come to {@link #onRowClick}.
     */
    public VideoTabAdapter(Context context) {
        this(new Items());
        register(LatestBean.Item.class, new VideoRowBinder(context));
    }

    /** The older form that plays through its view: a tapped cover goes to view.showVideo(cover, vid). */
    public VideoTabAdapter(Context context, IVideoTabView view) {
        this(context);
        setVideoItemClickCallback(view::showVideo);
    }

    public void setVideoItemClickCallback(IVideoItemClickCallback callback) {
        this.videoItemClickCallback = callback;
    }

    public boolean isEmpty() {
        return getItems().isEmpty();
    }

    /** clear, addItems and addData change the list only; the caller notifies. */
    public void clear() {
        getData().clear();
    }

    public void addItems(Collection<? extends LatestBean.Item> newItems) {
        if (newItems != null) {
            getData().addAll(newItems);
        }
    }

    public void addData(Collection<? extends LatestBean.Item> newItems) {
        addItems(newItems);
    }

    /** The list of the older form, typed as its callers read it. */
    @SuppressWarnings("unchecked")
    public List<LatestBean.Item> getData() {
        return (List<LatestBean.Item>) getItems();
    }

    /**
     * Every tap on a row tells the screens its position (EventItemClickPos). The cover plays the
     * video through the callback, the like icon asks for a thumb-up (EventFavClick with the news id)
     * and the comment count opens the item's comments (EventJumpComment).
     */
    void onRowClick(View view, int position, LatestBean.Item item) {
        EventBus.getDefault().post(new EventItemClickPos(position));
        int id = view.getId();
        if (id == R.id.iv_item_thumbnail) {
            if (videoItemClickCallback != null) {
                videoItemClickCallback.onVideoItemClick(view, item.vid);
            }
        } else if (id == R.id.img_fav) {
            EventBus.getDefault().post(new EventFavClick(item.newsId));
        } else if (id == R.id.tv_comment) {
            EventBus.getDefault().post(new EventJumpComment(item));
        }
    }

    /**
     * Same divider for every position. It is transparent, so nothing is drawn and only its 15dp
     * stroke width has any effect.
     */
    @Override public Paint dividerPaint(int i, RecyclerView parent) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(DensityUtil.dpToPx(parent.getContext(), 15));
        p.setColor(Color.TRANSPARENT);
        return p;
    }

    /** The row of the older form: VideoTabVH, which reports its clicks to the BaseAdapter that made it. */
    private class VideoRowBinder extends ItemViewBinder<LatestBean.Item, VideoTabVH> {
        private final BaseAdapter<LatestBean.Item> rowHost;

        VideoRowBinder(Context context) {
            rowHost = new BaseAdapter<LatestBean.Item>(context, getData()) {
                @Override
                public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new VideoTabVH(this, parent);
                }

                @Override
                public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                    ((VideoTabVH) holder).bind(items.get(position), position);
                }

                @Override
                public void handleItemClick(View view, int position, LatestBean.Item item) {
                    onRowClick(view, position, item);
                }
            };
        }

        @NonNull
        @Override
        protected VideoTabVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new VideoTabVH(rowHost, parent);
        }

        @Override
        protected void onBindViewHolder(@NonNull VideoTabVH holder, @NonNull LatestBean.Item item) {
            holder.bind(item, getPosition(holder));
        }
    }
}
