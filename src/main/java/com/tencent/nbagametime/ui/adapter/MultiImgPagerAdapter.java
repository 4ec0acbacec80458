/*
 * Pages through a list of image URLs in a ViewPager, with one zoomable image per page.
 * instantiateItem inflates a photo layout, loads the URL for that position with GIF decoding on,
 * and returns the layout itself as the page key. isViewFromObject compares that key by identity,
 * and destroyItem removes it. scaleLimit is read only while a page is being built, so it must be
 * set before pages are created to take effect. The click listener is looked up at tap time, so it
 * can be set or changed later.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;

import java.util.List;

public class MultiImgPagerAdapter extends PagerAdapter {


    private View.OnClickListener clickListener;

    private List<String> imageUrls;
    private LayoutInflater inflater;
    private Context context;
    /**
     * 0 by default. While it is 0, pages keep the scale type from the layout.
     */
    private int scaleLimit;

    public MultiImgPagerAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void setScaleLimit(int scaleLimit) {
        this.scaleLimit = scaleLimit;
    }
    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page key returned by instantiateItem is the page view itself, so identity is the
        // right test.
        return arg0 == (arg1);
    }

    /**
     * 加载一个View，类似ListView的getView方法
     */
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated with no parent. The view is attached by hand further down, and destroyItem
        // takes it out again.
        View imageLayout = inflater.inflate(R.layout.item_single_photoview, null);
        NBAImageView image_show = imageLayout.findViewById(R.id.iv_img);
        image_show.setZoomEnabled(true);
        image_show.getOptions().setDecodeGifImage(true);
        image_show.setTag(position);
        // Any nonzero value up to 100, negatives included, switches to CENTER. Values of 0 or
        // above 100 leave the layout's scale type in place.
        if (scaleLimit != 0 && scaleLimit <= 100) {
            image_show.setScaleType(ImageView.ScaleType.CENTER);
        }
        image_show.setOptions(11);

        image_show.loadImage(imageUrls.get(position));

        // Taps picked up by the zoomer are passed to onImageClick. The tap coordinates are
        // dropped, and only the view reaches the listener.
        image_show.getZoomer().setOnViewTapListener((imageView, x, y) -> onImageClick(imageView, x, y));
        // Added at index 0 of the container. The same view is returned as the key, so destroyItem
        // can remove it.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    private void onImageClick(View v, float x, float y) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception thrown while the pager finishes an update is printed and swallowed, so it
        // does not reach the caller.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
