/*
 * Shows a list of image URLs in a swipeable pager, opened at a given index with a transition and
 * closed with a fade. The two static starters put the URLs, the start index and, in
 * startWithWidth, a width into the intent. initData reads these extras back and hands them to
 * MultiImgPagerAdapter, so viewPager must already be found by initViews. The adapter's click
 * listener leads to onBackPressed.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.adapter.MultiImgPagerAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SingleImgPreviewActivity extends BaseActivity {

  private List<String> urls;
  private int position;
  private MultiImgPagerAdapter adapter;

  private GestureCompatViewPager viewPager;

  /**
   * context is cast to Activity, so it must be one, and transitionOptions must be non-null because
   * its bundle is read. No "width" extra is put here.
   */
  public static void start(Context context, ArrayList<String> urls, int pos,
      ActivityOptionsCompat transitionOptions) {
    Intent intent = new Intent(context, SingleImgPreviewActivity.class);
    intent.putStringArrayListExtra("urls", urls);
    intent.putExtra("pos", pos);
    ActivityCompat.startActivity((Activity) context, intent, transitionOptions.toBundle());
  }

  /**
   * Same as start, but it also stores width, which initData passes to the adapter's setScaleLimit.
   */
  public static void startWithWidth(Context context, ArrayList<String> urls, int pos,
      ActivityOptionsCompat transitionOptions, int width) {
    Intent intent = new Intent(context, SingleImgPreviewActivity.class);
    intent.putStringArrayListExtra("urls", urls);
    intent.putExtra("pos", pos);
    intent.putExtra("width", width);
    ActivityCompat.startActivity((Activity) context, intent, transitionOptions.toBundle());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_latest_photo_detail);
  }

  @Override
  public void initViews() {
    viewPager = (GestureCompatViewPager) findViewById(R.id.vp_photo);
  }

  @Override
  public void initData() {
    urls = getIntent().getStringArrayListExtra("urls");
    position = getIntent().getIntExtra("pos", 0);
    // Width is 0 when the screen was opened through start, since that method puts no width extra.
    int width = getIntent().getIntExtra("width", 0);

    adapter = new MultiImgPagerAdapter(urls, this);
    adapter.setScaleLimit(width);
    adapter.setClickListener(v -> onBackClicked(v));
    viewPager.setAdapter(adapter);
    // The index is applied after setAdapter so the page exists; a missing "pos" extra gives 0, the
    // first URL.
    viewPager.setCurrentItem(position);
    viewPager.setPageMargin(DensityUtil.dpToPx(this, 15));
  }

  private void onBackClicked(View v) {
    onBackPressed();
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish, so the platform fade replaces this screen's exit animation.
    overridePendingTransition(android.R.anim.fade_in,
        android.R.anim.fade_out);
  }
}
