/*
 * Full-screen image pager: a caller starts it with a list of image URLs and a start index, and
 * initViews puts those extras into a MultiImgPagerAdapter on the pager. A tap on an image or the
 * back key closes it with a fade transition. The optional width extra is handed to the adapter as
 * its scale limit.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import android.view.View;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.adapter.MultiImgPagerAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleImgPreviewActivity extends BaseActivity {
    @BindView(R.id.img_pager)
    GestureCompatViewPager mPager;
    private List<String> urls;
    private int position;
    private MultiImgPagerAdapter adapter;

    /**
     * context is cast to Activity and options.toBundle is called, so a non-Activity context or
     * null options throws.
     */
    public static void start(Context context, ArrayList<String> url, int position, ActivityOptionsCompat options) {
        Intent intent = new Intent(context, SingleImgPreviewActivity.class);
        intent.putStringArrayListExtra("urls", url);
        intent.putExtra("pos", position);
        ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
    }

    /**
     * Same as start, plus a width extra that initViews reads back as the adapter's scale limit.
     */
    public static void startWithWidth(Context context, ArrayList<String> url, int position, ActivityOptionsCompat options, int width) {
        Intent intent = new Intent(context, SingleImgPreviewActivity.class);
        intent.putStringArrayListExtra("urls", url);
        intent.putExtra("pos", position);
        intent.putExtra("width", width);
        ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_detail_single_img);
    }

    @Override
    public void initViews() {
        urls = getIntent().getStringArrayListExtra("urls");
        position = getIntent().getIntExtra("pos", 0);
        // Defaults to 0 when the screen is started through start, which sends no width.
        int width = getIntent().getIntExtra("width", 0);
        adapter = new MultiImgPagerAdapter(urls, this);
        adapter.setScaleLimit(width);
        // Tapping a page acts like the back key.
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(position);
        // Puts a 15 dp gap between pages, converted to pixels for this screen.
        mPager.setPageMargin(DensityUtil.dip2px(this,15));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Requests a fade in/out transition right after finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
