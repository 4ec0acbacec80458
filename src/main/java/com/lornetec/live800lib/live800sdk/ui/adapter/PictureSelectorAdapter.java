/*
 * Drives a four-column album grid of pictures and videos with numbered selection. setData copies
 * the items, resets their selection numbers, and rebuilds a picture list and a video list of
 * selections by matching ids. getView inflates or reuses one of two row layouts, then shades each
 * cell as selected, blocked or normal. Taps on a cell's mark area toggle selection: pictures are
 * refused while a video is chosen and videos while a picture is chosen, with caps of nine pictures
 * and one video, and results go to SelectedListener. Thumbnail taps open AlbumPreviewActivity.
 * Selection numbers live on the entities themselves, so the data, both selected lists and the
 * drawn marks must be kept in step.
 */
package com.lornetec.live800lib.live800sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.ui.activity.AlbumPreviewActivity;
import com.lornetec.live800lib.live800sdk.ui.entity.BaseAlbumEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.PictureEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoEntity;
import com.lornetec.live800lib.live800sdk.ui.view.PictureMarkView;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants.ConstantsGroupD;
import com.lornetec.live800sdk.SdkConstants.FirstCodeSet;
import com.lornetec.live800sdk.SdkConstants.SecondCodeSet;
import com.lornetec.third.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class PictureSelectorAdapter extends BaseAdapter {

    /**
     * These are keys for View.setTag(int, Object). Each bind stores the row position and holder on
     * the mark view under them, so the shared click listeners can tell which item was tapped.
     */
    private static final int VIEW_TAG_POSITION = SecondCodeSet.tagPosition;
    private static final int VIEW_TAG_VIEW_HOLDER = SecondCodeSet.tagViewHolder;

    private static final int ITEM_TYPE_PICTURE = 0;
    private static final int ITEM_TYPE_VIDEO = 1;

    /**
     * This is a float so the cell-width division in getImageViewSize keeps its fraction until it
     * is rounded.
     */
    private final float GRID_NUM_COLUMNS = 4;
    private final int GRID_HORIZONTAL_SPACING = DisplayUtil.dpToPx(1);

    /**
     * These caps are checked by the tap handlers and by the shading rules in both bind methods.
     */
    private final int MAX_SELECTED_PICTURE_COUNT = 9;
    private final int MAX_SELECTED_VIDEO_COUNT = 1;
    /**
     * 720P及以上分辨率视频的最大时长(毫秒)，分辨率更低的视频按像素数等比放宽
     */
    private final int MAX_720P_VIDEO_DURATION = 30 * 1000;

    /**
     * An adapter-owned list. setData replaces its contents in place rather than the reference, so
     * a list returned by getData sees later changes.
     */
    private ArrayList<BaseAlbumEntity> data = new ArrayList<>();
    private Context context;

    /* 记录用户选中的图片/视频对象，其中图片和视频肯定是互斥的 */
    private ArrayList<BaseAlbumEntity> selectedPictures = new ArrayList<>(0);
    /**
     * Selection order per kind. An entity's selectedNumber is its 1-based index in the list for
     * its kind, and it is renumbered on every add or remove.
     */
    private ArrayList<BaseAlbumEntity> selectedVideos = new ArrayList<>(0);

    /**
     * Starts as the no-op EMPTY listener, so callbacks need no null checks. setSelectedListener
     * ignores null to keep that.
     */
    private SelectedListener selectedListener = SelectedListener.EMPTY;

    /**
     * Cell overlays drawn as the FrameLayout foreground: transparent for a selectable cell, dark
     * for a selected one, pale for a cell that can't be chosen right now.
     */
    private final ColorDrawable foregroundDrawableDefault = new ColorDrawable(Color.parseColor("#00000000"));
    private final ColorDrawable foregroundDrawableSelected = new ColorDrawable(Color.parseColor("#66000000"));
    private final ColorDrawable foregroundDrawableUnSelected = new ColorDrawable(Color.parseColor("#99E0E0E0"));

    public PictureSelectorAdapter(Context context, ArrayList<BaseAlbumEntity> data, ArrayList<BaseAlbumEntity> selectedData) {
        this.context = context;
        setData(data, selectedData);
    }

    /**
     * Null arguments count as empty lists. The incoming list is copied, so later changes to the
     * caller's list don't reach the grid. The entity objects are shared, though, and this method
     * resets their selected numbers to 0.
     */
    public void setData(ArrayList<BaseAlbumEntity> data, ArrayList<BaseAlbumEntity> selectedData) {
        if (data == null) {
            data = new ArrayList<BaseAlbumEntity>();
        }
        if (selectedData == null) {
            selectedData = new ArrayList<>();
        }
        data = new ArrayList<BaseAlbumEntity>(data);
        this.data.clear();
        this.data.addAll(data);
        for (BaseAlbumEntity item : data) {
            item.setSelectedNumber(0);
        }

        selectedPictures.clear();
        selectedVideos.clear();
        // Each selected entry is matched by id, and the matching object from data is kept, not the
        // one from selectedData, so the marks land on the objects the grid draws. Ids with no
        // match are dropped, and break keeps only the first match. The order of selectedData fixes
        // the numbering.
        for (int i = 0; i < selectedData.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (selectedData.get(i).getId() == data.get(j).getId()) {
                    BaseAlbumEntity entity = data.get(j);
                    if (entity instanceof PictureEntity) {
                        selectedPictures.add(data.get(j));
                    } else if (entity instanceof VideoEntity) {
                        selectedVideos.add(entity);
                    } else {
                        // Only picture and video subclasses are handled; any other entity fails at
                        // once.
                        throw new RuntimeException("unknown entity, class=" + entity.getClass().getName());
                    }
                    break;
                }
            }
        }
        // Numbers are 1-based per kind. For example, two selected pictures and one video become 1,
        // 2 and 1.
        for (int i = 0; i < selectedPictures.size(); i++) {
            selectedPictures.get(i).setSelectedNumber(i + 1);
        }
        for (int i = 0; i < selectedVideos.size(); i++) {
            selectedVideos.get(i).setSelectedNumber(i + 1);
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        if (listener == null) return;
        this.selectedListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The type picks both the layout and the holder class. It must stay below getViewTypeCount,
     * which returns 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        BaseAlbumEntity entity = data.get(position);
        if (entity instanceof PictureEntity) {
            type = ITEM_TYPE_PICTURE;
        } else if (entity instanceof VideoEntity) {
            type = ITEM_TYPE_VIDEO;
        } else {
            throw new RuntimeException();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 根据指定的位置position，绑定相应的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);

        // A reused view counts only if it carries a holder under this type's tag key. Otherwise a
        // fresh layout is inflated, so a picture holder is never read from a video row.
        boolean inflateLayout = needInflateLayout(convertView, itemType);
        PictureViewHolder pictureViewHolder = null;
        VideoViewHolder videoViewHolder = null;
        if (inflateLayout) {
            /* 加载相应的布局 */
            switch (itemType) {
                case ITEM_TYPE_PICTURE:
                    convertView = LayoutInflater.from(context).inflate(FirstCodeSet.pictureItem, null);
                    pictureViewHolder = new PictureViewHolder();
                    pictureViewHolder.root = (RelativeLayout) convertView.findViewById(SecondCodeSet.pictureRoot);
                    pictureViewHolder.layout = (FrameLayout) convertView.findViewById(SecondCodeSet.pictureLayout);
                    pictureViewHolder.imageView = (ImageView) convertView.findViewById(SecondCodeSet.pictureImage);
                    pictureViewHolder.markView = (PictureMarkView) convertView.findViewById(SecondCodeSet.markView);
                    pictureViewHolder.markViewLayout = (FrameLayout) convertView.findViewById(SecondCodeSet.pictureMarkLayout);
                    // The layout id doubles as the tag key, so picture and video holders are
                    // stored under different keys.
                    convertView.setTag(FirstCodeSet.pictureItem, pictureViewHolder);
                    break;

                case ITEM_TYPE_VIDEO:
                    convertView = LayoutInflater.from(context).inflate(FirstCodeSet.videoItem, null);
                    videoViewHolder = new VideoViewHolder();
                    videoViewHolder.root = (RelativeLayout) convertView.findViewById(SecondCodeSet.videoRoot);
                    videoViewHolder.layout = (FrameLayout) convertView.findViewById(SecondCodeSet.videoLayout);
                    videoViewHolder.imageView = (ImageView) convertView.findViewById(SecondCodeSet.videoImage);
                    videoViewHolder.markView = (PictureMarkView) convertView.findViewById(SecondCodeSet.markView);
                    videoViewHolder.markViewLayout = (FrameLayout) convertView.findViewById(SecondCodeSet.videoMarkLayout);
                    videoViewHolder.durationTv = (TextView) convertView.findViewById(SecondCodeSet.durationText);
                    convertView.setTag(FirstCodeSet.videoItem, videoViewHolder);
                    break;

                default:
                    throw new RuntimeException("itemType=" + itemType);
            }

        } else {
            /* 使用ViewHolder持有View的引用 */
            switch (itemType) {
                case ITEM_TYPE_PICTURE:
                    pictureViewHolder = (PictureViewHolder) convertView.getTag(FirstCodeSet.pictureItem);
                    break;

                case ITEM_TYPE_VIDEO:
                    videoViewHolder = (VideoViewHolder) convertView.getTag(FirstCodeSet.videoItem);
                    break;

                default:
                    throw new RuntimeException("itemType=" + itemType);
            }
        }

        /* 绑定数据 */
        switch (itemType) {
            case ITEM_TYPE_PICTURE:
                bindPictureView(position, pictureViewHolder);
                break;

            case ITEM_TYPE_VIDEO:
                bindVideoView(position, videoViewHolder);
                break;

            default:
                throw new RuntimeException("itemType=" + itemType);
        }

        return convertView;
    }

    private boolean needInflateLayout(View convertView, int itemType) {

        if (convertView == null) return true;
        switch (itemType) {
            case ITEM_TYPE_PICTURE:
                Object object = convertView.getTag(FirstCodeSet.pictureItem);
                return object == null;

            case ITEM_TYPE_VIDEO:
                object = convertView.getTag(FirstCodeSet.videoItem);
                return object == null;

            default:
                throw new RuntimeException("itemType=" + itemType);
        }
    }

    /**
     * 根据指定的位置position（第position张图片），绑定图片视图
     */
    private void bindPictureView(int position, PictureViewHolder viewHolder) {
        if (viewHolder == null)
            return;

        BaseAlbumEntity tempEntity = data.get(position);
        if (!(tempEntity instanceof PictureEntity)) return;

        PictureEntity entity = (PictureEntity) tempEntity;

        // Position and holder are tagged again on every bind, because a recycled view may now show
        // another item. Both click listeners read these tags.
        viewHolder.markView.setTag(VIEW_TAG_POSITION, position);
        viewHolder.markView.setTag(VIEW_TAG_VIEW_HOLDER, viewHolder);
        viewHolder.imageView.setTag(VIEW_TAG_POSITION, position);
        // Gives the thumbnail a square size computed by getImageViewSize.
        setImageViewLayoutParams(viewHolder.imageView);
        String path = entity.getPicturePath();

        // The context is cast to Activity for Glide, so the adapter must be built with an
        // Activity. A failed load shows pictureError.
        Glide.with((Activity) context).load(path).error(ConstantsGroupD.pictureError).into(viewHolder.imageView);

        // 0 means not selected. A positive value is the 1-based selection order drawn on the mark.
        viewHolder.markView.setNumber(tempEntity.getSelectedNumber());

        // One listener object serves every row and finds the item through the tags set above.
        viewHolder.markViewLayout.setOnClickListener(markViewClickListener);

        viewHolder.imageView.setOnClickListener(pictureImageViewClickListener);

        // A selected cell stays dark even when the cap is reached. Only unselected cells turn
        // pale, once nine pictures or any video are chosen.
        if (tempEntity.getSelectedNumber() > 0) {
            /* 该项已经选择 */
            viewHolder.layout.setForeground(foregroundDrawableSelected);
        } else if (selectedPictures.size() >= MAX_SELECTED_PICTURE_COUNT || selectedVideos.size() > 0) {
            /* 已经达到选择图片的最大数量，或已经选择了视频 */
            viewHolder.layout.setForeground(foregroundDrawableUnSelected);
        } else {
            viewHolder.layout.setForeground(foregroundDrawableDefault);
        }

    }

    /**
     * 根据指定的位置position（第position个视频），绑定视频视图
     */
    private void bindVideoView(int position, VideoViewHolder viewHolder) {
        if (viewHolder == null)
            return;

        BaseAlbumEntity tempEntity = data.get(position);
        if (!(tempEntity instanceof VideoEntity)) return;

        VideoEntity entity = (VideoEntity) tempEntity;
        viewHolder.markView.setTag(VIEW_TAG_POSITION, position);
        viewHolder.markView.setTag(VIEW_TAG_VIEW_HOLDER, viewHolder);
        viewHolder.imageView.setTag(VIEW_TAG_POSITION, position);
        setImageViewLayoutParams(viewHolder.imageView);

        //加载视频路径
        String path = entity.getVideoPath();

        Glide.with((Activity) context).load(path).error(ConstantsGroupD.videoError).into(viewHolder.imageView);

        // The mark must be set on every bind so a recycled row loses the previous item's number.
        viewHolder.markView.setNumber(entity.getSelectedNumber());

        // Milliseconds are split into hours, minutes and seconds. For example, 3725000 ms gives
        // 3725 s and 62 min, shown as 01:02:05. 95000 ms has no hour part and shows as 01:35.
        long millis = entity.getDuration();
        long allSecond = millis / 1000;
        long allMinute = allSecond / 60;
        int hour = (int) (allMinute / 60);
        int minute = (int) allMinute % 60;
        int second = (int) allSecond % 60;
        String duration;
        if (hour > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            duration = String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        } else {
            duration = String.format(Locale.US, "%02d:%02d", minute, second);
        }

        viewHolder.durationTv.setText(duration);
        viewHolder.markViewLayout.setOnClickListener(markViewClickListener);

        viewHolder.imageView.setOnClickListener(pictureImageViewClickListener);

        // Mirrors the picture rule. An unselected video turns pale when any picture is chosen or
        // the one-video cap is already reached.
        if (tempEntity.getSelectedNumber() > 0) {
            //已选择
            viewHolder.layout.setForeground(foregroundDrawableSelected);
        } else if (selectedPictures.size() > 0 || selectedVideos.size() >= MAX_SELECTED_VIDEO_COUNT) {
            //已达到选择最大视频数量或已经选择了图片
            viewHolder.layout.setForeground(foregroundDrawableUnSelected);
        } else {
            //未选中
            viewHolder.layout.setForeground(foregroundDrawableDefault);
        }

    }

    private void setImageViewLayoutParams(ImageView imageView) {
        //重置imageView的长宽为相等
        int size = getImageViewSize();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(size, size);
        }
        layoutParams.width = size;
        layoutParams.height = size;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, on a 1080 px
     * screen with 3 px spacing: (1080 - 3 * 5) / 4 = 266.25, which returns 266.
     */
    private int getImageViewSize() {
        // (屏幕宽 - GRID_HORIZONTAL_SPACING * (GRID_NUM_COLUMNS + 1)) / GRID_NUM_COLUMNS，四舍五入
        float width = (DisplayUtil.getScreenWidth() - GRID_HORIZONTAL_SPACING * (GRID_NUM_COLUMNS + 1)) / GRID_NUM_COLUMNS;
        width = width + 0.5f;
        return (int) width;
    }

    /**
     * Videos of at least 1280x720 pixels may last up to 30 s. Below that, the limit grows
     * inversely with pixel count: 640x360 has a quarter of the pixels, so its limit is 120000 ms.
     * A pixel product of zero or less is rejected before the division.
     */
    private boolean isVideoDurationAllow(VideoEntity entity) {
        boolean is720p = entity.getVideoWidth() * entity.getVideoHeight() >= 1280 * 720;
        if (is720p) {
            return entity.getDuration() <= MAX_720P_VIDEO_DURATION;
        } else {
            if (entity.getVideoWidth() * entity.getVideoHeight() <= 0) return false;
            float MAX_DURATION = (float) MAX_720P_VIDEO_DURATION * (1280 * 720) / (entity.getVideoWidth() * entity.getVideoHeight());
            return entity.getDuration() <= MAX_DURATION;
        }

    }

    /**
     * Handles taps on a cell's mark area. It finds the mark view inside the tapped layout, reads
     * the position tagged at bind time, and toggles selection for that item.
     */
    private View.OnClickListener markViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof ViewGroup)) return;

            ViewGroup vlg = (ViewGroup) v;
            PictureMarkView markView = (PictureMarkView) vlg.findViewById(SecondCodeSet.markView);

            // Unboxes the Integer stored by the bind methods, so this works only on views that
            // have been bound.
            int position = (int) markView.getTag(VIEW_TAG_POSITION);
            BaseAlbumEntity entity = data.get(position);

            int itemType = getItemViewType(position);
            switch (itemType) {
                case ITEM_TYPE_PICTURE:
                    if (selectedVideos.size() > 0) {
                        //不能同时选择照片和视频
                        return;
                    }

                    // remove returns true only for an item already selected, which makes it the
                    // toggle test. The rest are renumbered to stay contiguous: removing #2 from 1,
                    // 2, 3 makes the old #3 become #2. A full refresh then redraws every mark.
                    if (selectedPictures.remove(entity)) {
                        //已经选中的图片再次点击，取消选中并重新编号
                        entity.setSelectedNumber(0);
                        for (int i = 0; i < selectedPictures.size(); i++) {
                            selectedPictures.get(i).setSelectedNumber(i + 1);
                        }
                        notifyDataSetChanged();
                    } else {
                        //未选中图片，则决定是否达到最大选择数量
                        if (selectedPictures.size() >= MAX_SELECTED_PICTURE_COUNT) {
                            //提示已超出成功选择图片的最大个数
                            selectedListener.onSelectedPicturesTooMuch(MAX_SELECTED_PICTURE_COUNT);
                            return;
                        }
                        // A new pick updates the tapped cell directly so its animation can play. A
                        // full refresh is needed only when other cells' shading changes: the first
                        // pick pales all videos, and the ninth pales the remaining pictures.
                        selectedPictures.add(entity);
                        entity.setSelectedNumber(selectedPictures.size());

                        PictureViewHolder pictureViewHolder = (PictureViewHolder) markView.getTag(VIEW_TAG_VIEW_HOLDER);
                        pictureViewHolder.layout.setForeground(foregroundDrawableSelected);
                        pictureViewHolder.markView.setNumber(entity.getSelectedNumber());
                        pictureViewHolder.markView.playAnimation();
                        if (selectedPictures.size() >= MAX_SELECTED_PICTURE_COUNT || selectedPictures.size() == 1) {
                            notifyDataSetChanged();
                        }
                    }
                    // Reports the new picture count after a select or a deselect. It is skipped
                    // when the cap check returns early.
                    selectedListener.onSelected(selectedPictures.size());
                    break;

                case ITEM_TYPE_VIDEO:
                    if (selectedPictures.size() > 0) return;

                    // The size limit from SdkContext is checked before the toggle, so a video over
                    // the limit can be neither selected nor deselected here.
                    if (entity.getSize() > SdkContext.getInstance().getMaxVideoSize()) {
                        selectedListener.onSelectedTooLarge(SdkContext.getInstance().getMaxVideoSize());
                        return;
                    }

                    // Same remove-as-toggle and renumbering as the picture branch, applied to the
                    // video list.
                    if (selectedVideos.remove(entity)) {
                        //已经选中的视频再次点击，取消选中并重新编号
                        entity.setSelectedNumber(0);
                        for (int i = 0; i < selectedVideos.size(); i++) {
                            selectedVideos.get(i).setSelectedNumber(i + 1);
                        }
                        notifyDataSetChanged();
                    } else {
                        //未选中视频
                        if (selectedVideos.size() >= MAX_SELECTED_VIDEO_COUNT) {
                            //提示已达到选择视频的最大个数
                            selectedListener.onSelectedVideosTooMuch(MAX_SELECTED_VIDEO_COUNT);
                            return;
                        }
                        selectedVideos.add(entity);
                        entity.setSelectedNumber(selectedVideos.size());
                        VideoViewHolder videoViewHolder = (VideoViewHolder) markView.getTag(VIEW_TAG_VIEW_HOLDER);
                        videoViewHolder.layout.setForeground(foregroundDrawableSelected);
                        videoViewHolder.markView.setNumber(entity.getSelectedNumber());
                        videoViewHolder.markView.playAnimation();
                        // With a cap of one, every pick triggers a refresh, which pales all other
                        // cells.
                        if (selectedVideos.size() >= MAX_SELECTED_VIDEO_COUNT || selectedVideos.size() == 1) {
                            notifyDataSetChanged();
                        }
                    }
                    // Reports the video count, not the combined total.
                    selectedListener.onSelected(selectedVideos.size());
                    break;

                default:
                    throw new RuntimeException("itemType=" + itemType);
            }
        }

    };

    /**
     * Thumbnail taps open the preview. An unselected item is previewed only if it could still be
     * selected under the same exclusivity rule and caps. A selected item is always previewed.
     */
    private View.OnClickListener pictureImageViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!(v instanceof ImageView)) return;

            ImageView iv = (ImageView) v;
            int position = (int) iv.getTag(VIEW_TAG_POSITION);

            BaseAlbumEntity entity = (BaseAlbumEntity) data.get(position);
            if (entity.getSelectedNumber() <= 0) {
                //需用户选中
                if (entity instanceof VideoEntity) {
                    //选择视频
                    if (selectedPictures.size() > 0 || selectedVideos.size() >= MAX_SELECTED_VIDEO_COUNT) {
                        //有一项到达上限
                        return;
                    }
                } else if (entity instanceof PictureEntity) {
                    //选择图片
                    if (selectedVideos.size() > 0 || selectedPictures.size() >= MAX_SELECTED_PICTURE_COUNT) {
                        //有一项到达上限
                        return;
                    }
                } else {
                    throw new RuntimeException("unknown entity, class=" + entity.getClass().getName());
                }
            }
            Intent intent = new Intent(context, AlbumPreviewActivity.class);
            // putExtra needs a Serializable or Parcelable value, so BaseAlbumEntity must be one of
            // these.
            intent.putExtra("albumEntity", entity);
            context.startActivity(intent);
        }
    };

    /**
     * Returns a new list with pictures first and then videos, each in selection order. The entity
     * objects themselves are shared.
     */
    public ArrayList<BaseAlbumEntity> getSelectedEntities() {
        ArrayList<BaseAlbumEntity> result = new ArrayList<>(selectedPictures.size() + selectedVideos.size());
        result.addAll(selectedPictures);
        result.addAll(selectedVideos);
        return result;
    }

    /**
     * Returns the internal list itself, so changes by the caller alter what the grid shows.
     */
    public ArrayList<BaseAlbumEntity> getData() {
        return data;
    }

    /**
     * Callbacks from the mark-area tap handler. onSelected receives the count for the kind just
     * toggled, and the TooMuch and TooLarge methods receive the limit that was hit.
     */
    public interface SelectedListener {
        /**
         * 当前已经选择的Count
         *
         * @param currentCount
         */
        void onSelected(int currentCount);

        void onSelectedPicturesTooMuch(int maxPictureCount);

        void onSelectedVideosTooMuch(int maxVideoCount);

        void onSelectedVideoDurationTooLong(long maxDuration);

        void onSelectedTooLarge(long maxSize);

        /**
         * A no-op implementation used until a listener is set.
         */
        SelectedListener EMPTY = new SelectedListener() {
            @Override
            public void onSelected(int currentCount) {

            }

            @Override
            public void onSelectedPicturesTooMuch(int maxPictureCount) {

            }

            @Override
            public void onSelectedVideosTooMuch(int maxVideoCount) {

            }

            @Override
            public void onSelectedVideoDurationTooLong(long maxDuration) {

            }

            @Override
            public void onSelectedTooLarge(long maxSize) {

            }
        };
    }

    /**
     * Cached as a view tag under the picture layout id. markViewLayout is the tap target and
     * markView draws the number, while layout carries the shading foreground.
     */
    private static class PictureViewHolder {
        RelativeLayout root;
        FrameLayout layout;
        ImageView imageView;
        PictureMarkView markView;
        //点击该view切换markView的选中状态
        FrameLayout markViewLayout;
    }

    /**
     * Same as the picture holder, plus durationTv for the formatted length. It is cached under the
     * video layout id.
     */
    private static class VideoViewHolder {
        RelativeLayout root;
        FrameLayout layout;
        ImageView imageView;
        PictureMarkView markView;
        //点击该view切换markView的选中状态
        FrameLayout markViewLayout;
        TextView durationTv;
    }
}
