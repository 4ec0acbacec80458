/*
 * Pages a list of image URLs through a ViewPager, inflating one zoomable image view per page and
 * removing it when the pager destroys that page. The width from setOriginWidth and the tap
 * listener are shared by every page. The width only affects pages instantiated after it is set,
 * while the listener is read at tap time, so it can be set later.
 */
package com.tencent.nbagametime.component.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

import java.util.List;

public class MultiImgPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imgs;
    private LayoutInflater inflater;
    /**
     * Zero means unset; only values from 1 to 100 switch pages to centered scaling.
     */
    private int originWidth;
    private View.OnClickListener mOnImgClickListener;


    public MultiImgPagerAdapter(List<String> imgs, Context context) {
        this.imgs = imgs;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the view is attached below with addView, and the same view is
        // returned as the page key, which isViewFromObject compares by identity.
        View v = inflater.inflate(R.layout.item_single_photoview, null);
        NBAImageView photoView = v.findViewById(R.id.photoView);
        photoView.setZoomEnabled(true);
        photoView.getOptions().setDecodeGifImage(true);
        photoView.setTag(position);
        //小于等于100宽度的图 居中显示
        if (originWidth != 0 && originWidth <= 100) {
            photoView.setScaleType(ImageView.ScaleType.CENTER);
        }

        photoView.setOptions(11);
        photoView.displayImage(imgs.get(position));

        // A tap on the zoomer forwards to mOnImgClickListener with the tapped view; the x and y
        // coordinates are dropped, and nothing happens while no listener is set.
        photoView.getZoomer().setOnViewTapListener((view, x, y) -> {
            if (mOnImgClickListener != null) {
                mOnImgClickListener.onClick(view);
            }
        });
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Exceptions thrown while the pager finishes an update are printed and swallowed instead
        // of propagated.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnImgClickListener(View.OnClickListener onImgClickListener) {
        this.mOnImgClickListener = onImgClickListener;
    }

}
