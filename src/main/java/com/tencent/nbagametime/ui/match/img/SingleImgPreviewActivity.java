/*
 * Shows one or more images full screen, launched through start with a list of URLs and a starting
 * index. onCreate sets a black status bar and calls showImages. showImages chooses between a
 * swipeable pager for several images and a single zoomable image view. A tap on either view calls
 * onBackPressed, and finish replaces the exit transition with a fade.
 */
package com.tencent.nbagametime.ui.match.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.statusbar.StatusBarCompat;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.ui.adapter.MultiImgPagerAdapter;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;

import java.util.ArrayList;
import java.util.List;

public class SingleImgPreviewActivity extends BaseActivity {

    /**
     * Holds the URL list read from the "urls" extra; getStringArrayListExtra gives null when that
     * extra is absent.
     */
    private List<String> urls;

    @BindView(R.id.img_pager)
    GestureCompatViewPager mPager;

    @BindView(R.id.fullscreen_content)
    NBAImageView mImageView;
    private MultiImgPagerAdapter pagerAdapter;
    /**
     * Starting page index from the "pos" extra, 0 when absent.
     */
    private int position;


    /**
     * 开启
     *
     * @param context
     * @param urls
     * @param position
     */
    public static void start(Context context, ArrayList<String> urls, int position, ActivityOptionsCompat optionsCompat) {
        // showImages reads back the "urls" and "pos" extras. optionsCompat must not be null,
        // because toBundle is called on it.
        Intent intent = new Intent(context, SingleImgPreviewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("pos", position);
        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showImages works on mPager and mImageView, so it runs only after the content view is
        // set.
        setContentView(R.layout.activity_latest_detail_single_img);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        showImages();
    }

    @Override
    protected AbsPresenter createPresenter() {
        // The anonymous AbsPresenter adds no behaviour; this screen's data comes only from the
        // intent extras.
        return new AbsPresenter() {
        };
    }

    private void showImages() {
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("pos", 0);
        // start puts no "width" extra, so a launch through start reads 0 here; the value goes to
        // the pager adapter as its scale limit.
        int width = getIntent().getIntExtra("width", 0);

        // The pager takes a null or empty list and any list of more than one URL; exactly one URL
        // goes to the zoomable image view. Example: three URLs with pos 2 open the pager on its
        // third page.
        if (ListUtil.isEmpty(urls) || urls.size() > 1) {
            mPager.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            pagerAdapter = new MultiImgPagerAdapter(urls, this);
            pagerAdapter.setScaleLimit(width);
            pagerAdapter.setClickListener(this::onImageTap);
            mPager.setAdapter(pagerAdapter);
            mPager.setCurrentItem(position);
            // Spaces pages 15 dp apart, converted to pixels for this screen's density.
            mPager.setPageMargin(DensityUtil.dp2px(this, 15));
        } else {
            mPager.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setZoomEnabled(true);
            mImageView.setOptions(11);
            // Turns on GIF decoding so an animated single image plays.
            mImageView.getOptions().setDecodeGifImage(true);
            mImageView.getZoomer().setOnViewTapListener(this::onZoomTap);
            // This branch is reached only with exactly one URL, so index 0 is that image.
            mImageView.displayImage(urls.get(0));
        }
    }

    /**
     * Tap handler for the zoomer; it ignores the tap coordinates and closes the screen.
     */
    private void onZoomTap(View view, float xPos, float yPos) {
        onBackPressed();
    }

    private void onImageTap(View view) {
        onBackPressed();
    }

    /**
     * The loading and error callbacks do nothing, because the images load inside the views
     * themselves.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public boolean isSwipeEnabled() {
        // Swipe-back applies only on the first page, and only when the pager reports it can swipe
        // back. On later pages horizontal drags therefore page instead of closing. Before binding
        // mPager is null, so the base rule applies.
        if (mPager != null) {
            return mPager.getCurrentItem() == 0 && mPager.canSwipeBack();
        } else {
            return super.isSwipeEnabled();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade pair is applied right after super.finish so the screen fades out instead of
        // using the default close transition.
        overridePendingTransition(
                 android.R.anim.fade_in,
                 android.R.anim.fade_out
        );
    }



}
