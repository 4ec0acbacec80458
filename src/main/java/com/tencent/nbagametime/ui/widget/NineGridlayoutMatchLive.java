/*
 * Lays out image thumbnails in a grid of at most three rows and three columns, sized from the
 * screen width, and opens a full preview when one is tapped. setImagesData picks rows and columns
 * from the image count, adds or removes children so they match the list, then layoutChildrenView
 * positions each child by hand and sets this view's height. onLayout is empty, so children are
 * placed only by that call. Each child's tag holds its index and URL, which both skips reloading
 * an unchanged image and tells the click handler which image to open.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.component.detail.SingleImgPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class NineGridlayoutMatchLive extends ViewGroup {

    /**
     * Pixel sizes computed from dp only in the two-argument constructor; they stay 0 with the
     * one-argument one.
     */
    private int SINGLE_IMG_HEIGHT;
    private int SINGLE_IMG_WIDTH;
    private int SINGLE_ROW_HEIGHT;
    private int SINGLE_ROW_WIDTH;
    private int MULTI_ROW_HEIGHT;
    private int MULTI_ROW_WIDTH;
    /**
     * Starts as 5 pixels and becomes 5 dp in the two-argument constructor.
     */
    private int gap = 5;

    private int rows;
    private int columns;
    private int totalWidth;
    private List<String> listData;
    private Context mContext;

    public NineGridlayoutMatchLive(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Scans the grid for the cell whose row-major index equals childNum; with three columns child
     * 4 gives row 1, column 1. An index past rows times columns leaves {0, 0}.
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if ((i * columns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }

        }
        return position;
    }

    /**
     *
     * 根据图片个数确定行列数量
     */
    private void generateChildrenLayout(int length) {
        // For example 2 images give 1 by 2, 4 give 2 by 2, 5 give 2 by 3, and 8 give 3 by 3.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    private NBAImageView generateImageView() {
        // A tap scales the preview up from the image centre and opens it at the index stored in
        // the tag.
        final GreyTouchedImageView iv = new GreyTouchedImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ActivityOptionsCompat optionsCompat =
                        ActivityOptionsCompat.makeScaleUpAnimation(iv,
                                iv.getWidth() / 2, iv.getHeight() / 2, iv.getWidth() / 2, iv.getHeight() / 2);
                // The tag is set in layoutChildrenView as {index, url}, so a tap before the first
                // layout has no index to read.
                int index = Integer.parseInt(((String[]) iv.getTag())[0].toString());
                // 点击跳转到新的界面，进行图片预览
                SingleImgPreviewActivity.jumpto(getContext(), (ArrayList<String>) listData, index, optionsCompat);
            }

        });
        return iv;
    }


    /**
     * 给每个IMG布局
     */
    private void layoutChildrenView() {
        int childrenCount = listData.size();
        // Three cells plus two gaps fill the width; a width of 310 with a gap of 5 gives cells of
        // 100.
        int singleWidth = (totalWidth - 2 * gap) / 3;
        int singleHeight = singleWidth;

        // One image uses the fixed 125 by 100 dp size instead of the grid cell.
        if (childrenCount == 1) {
            singleHeight = (int) (SINGLE_IMG_HEIGHT);
            singleWidth = (int) (SINGLE_IMG_WIDTH);
        }

        // Four images use a narrower width, (totalWidth - gap) / 3, and the 60 dp row height.
        if (rows == 2 && columns == 2) {
            singleWidth = (totalWidth - gap) / 3;
            singleHeight = SINGLE_ROW_HEIGHT;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height covers all rows plus the gaps between them; three rows of 100 with gap 5 give
        // 310.
        layoutParams.height = rows * singleHeight + (rows - 1) * gap;

        setLayoutParams(layoutParams);
        for (int i = 0; i < childrenCount; i++) {
            GreyTouchedImageView iv = (GreyTouchedImageView) getChildAt(i);
            iv.setLayoutParams(layoutParams);

            Object object = iv.getTag();
            // The image is reloaded only when the tag is missing or the URL at this index changed,
            // then the tag records the new index and URL.
            if (object == null || !((String[]) object)[1].equals(listData
                    .get(i))) {
                iv.setImageUrl(listData.get(i), R.drawable.default_list_pic_video);
                iv.setTag(new String[]{"" + i, listData.get(i)
                });
            }
            int[] position = findPosition(i);
            int left = (singleWidth + gap) * position[1];
            int top = (singleHeight + gap) * position[0];
            int right = left + singleWidth;
            int bottom = top + singleHeight;

            iv.layout(left, top, right, bottom);

        }
    }

    /**
     * Children keep the positions set in layoutChildrenView, so a normal layout pass does not move
     * them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setImagesData(List<String> lists) {
        // A null or empty list returns early and leaves the previous images in place.
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());
        //将要显示的View比现有的view多
        if (listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                addView(generateImageView(), generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    addView(generateImageView(), generateDefaultLayoutParams());
                }
            }
        }
        listData = lists;
        layoutChildrenView();
    }

    public NineGridlayoutMatchLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Usable width is the screen width less 116 dp.
        totalWidth = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 116);
        gap = DensityUtil.dp2px(mContext, 5);
        SINGLE_IMG_HEIGHT = DensityUtil.dp2px(mContext, 100);
        SINGLE_IMG_WIDTH = DensityUtil.dp2px(mContext, 125);
        SINGLE_ROW_HEIGHT = DensityUtil.dp2px(mContext, 60);
        SINGLE_ROW_WIDTH = DensityUtil.dp2px(mContext, 75);
        MULTI_ROW_HEIGHT = DensityUtil.dp2px(mContext, 100);
    }
}
