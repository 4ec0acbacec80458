/*
 * Shows an article as a swipeable gallery of images, with a caption and a page indicator beneath
 * them. The column and article id come from an nbaappchina deep link or from intent extras. If
 * either is empty, no presenters are created and nothing loads. The detail presenter reports
 * through the LatestDetailView callbacks: showContents splits the content into image URLs and
 * captions by type, refreshes the pager and draws page one's indicator. Tapping an image slides
 * the top bar and caption panel out of view or back in. initViews must run before initData.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.ShareManager;
import com.tencent.nbagametime.model.beans.ColumnType;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.presenter.LatestDetailPresenter;
import com.tencent.nbagametime.presenter.LatestSharePresenter;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.adapter.MultiImgPagerAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.views.LatestDetailView;
import com.tencent.nbagametime.ui.widget.GestureCompatViewPager;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class MultiImgPreviewActivity extends BaseActivity implements LatestDetailView {

    /**
     * Class-wide flag shared by every instance; showContents sets it to true, and this class never
     * clears it.
     */
    public static boolean isLoaded = false;
    private GestureCompatViewPager viewPager;
    private RelativeLayout topBar;
    private ImageButton backButton;
    private ImageButton shareButton;
    private ProgressView loadingView;
    private ImageView networkErrorView;
    private ImageView loadFailedView;
    private TextView columnNameView;
    public MultiImgPagerAdapter pagerAdapter;
    /**
     * showContents fills both lists, and showPageIndicator reads captions by page position, so
     * caption n belongs to image n only if the content keeps them in the same order.
     */
    private List<String> imageUrls;
    private List<String> descriptions;
    private TextView descriptionView;
    private LatestDetailPresenter detailPresenter;
    private LatestSharePresenter sharePresenter;
    private ScrollView descriptionScroll;

    public static void start(Context context, String column, String articleId) {
        Intent intent = new Intent(context, MultiImgPreviewActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareManager.pageName = MTAConstantPool.SHARE_MULTI_IMG;
        setContentView(R.layout.activity_multi_img_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdobeCount.getInstance().trackPageView();
        // detailPresenter stays null when initData returned early on a missing id. Otherwise the
        // reload repeats on every resume while no image has loaded.
        if(detailPresenter != null && ListUtil.isEmpty(imageUrls)) {
            detailPresenter.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Null check for the same early-return case as onResume.
        if (detailPresenter != null) {
            detailPresenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void initViews() {
        loadingView =(ProgressView) this.findViewById(R.id.circle);
        topBar = (RelativeLayout) this.findViewById(R.id.top_bar);
        backButton = (ImageButton) this.findViewById(R.id.back_text);
        shareButton = (ImageButton) this.findViewById(R.id.share);
        columnNameView = (TextView) this.findViewById(R.id.column_name);
        viewPager = (GestureCompatViewPager) this.findViewById(R.id.img_preview_pager);

        descriptionView = (TextView) findViewById(R.id.description);
        descriptionScroll = (ScrollView) findViewById(R.id.description_scroll);
        loadFailedView = (ImageView) this.findViewById(R.id.loading_failed);
        networkErrorView = (ImageView) this.findViewById(R.id.no_internet);
    }

    @Override
    public void initData() {
        // The listeners are set before the id check, so they are wired even when no presenter will
        // exist.
        setClickListeners(backButton, shareButton, loadFailedView, networkErrorView);

        imageUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        pagerAdapter = new MultiImgPagerAdapter(imageUrls, this);
        pagerAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImgPreviewActivity.this.onToggleClick(v);
            }
        });
        viewPager.setPageMargin(DensityUtil.dpToPx(this, 15));
        viewPager.setAdapter(pagerAdapter);
        // Clearing first ensures showPageIndicator is registered only once, even if initData runs
        // again.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                showPageIndicator(position);
            }
        });


        final String column;
        final String articleId;
        String scheme = getIntent().getScheme();
        if(!TextUtils.isEmpty(scheme) && scheme.equals("nbaappchina")) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                column = uri.getQueryParameter("column");
                articleId = uri.getQueryParameter("articleId");
            } else {
                column = "";
                articleId = "";
            }

        } else {
            column = getIntent().getStringExtra("column");
            articleId = getIntent().getStringExtra("articleId");
        }
        // Returning here leaves both presenters null, so no load ever starts and the column title
        // stays unset.
        if(TextUtils.isEmpty(articleId) || TextUtils.isEmpty(column)) {
            return;
        }
        // header titles
        columnNameView.setText(ColumnType.getName(column));

        detailPresenter = new LatestDetailPresenter(this, column, articleId);
        sharePresenter = new LatestSharePresenter(this, column, articleId);
    }

    /**
     * barsVisible starts false. toggleBars hides the bars while it is false and restores them
     * while it is true, then flips it. hiddenOffsetDp is how far, in dp, the caption panel slides
     * down when hidden.
     */
    boolean barsVisible = false;
    final int hiddenOffsetDp = 120;
    private void onToggleClick(View view) {
        toggleBars();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == backButton) {
            onBackPressed();
        } else if (view == shareButton) {
            if(loadingView.getVisibility() == View.VISIBLE ||
                    networkErrorView.getVisibility() == View.VISIBLE || loadFailedView.getVisibility() == View.VISIBLE) {
                return;
            }
            sharePresenter.share();
        } else {
            // The other views registered for clicks are the two error images. The tapped one is
            // hidden, and the content is loaded again.
            view.setVisibility(View.GONE);
            detailPresenter.reload();
        }
    }

    private void showPageIndicator(int position) {
        String description;
        // Pages with no matching caption, including any past the end of descriptions, get an empty
        // caption through the catch.
        try {
            description = this.descriptions.get(position);
        } catch (Exception e) {
            description = "";
        }
        // Example: page index 0 of 5 images with caption "Dunk" gives "1/5 Dunk". The span then
        // covers characters 0 to 4 ("1/5 ") and sets them to 16dp. With no caption the text is
        // just "1/5 ".
        String indicatorText = (position + 1) + "/" + imageUrls.size() + " " + description;
        SpannableString spannableString = new SpannableString(indicatorText);
        spannableString.setSpan(
                new AbsoluteSizeSpan(16, true),
                0,
                indicatorText.indexOf(" ") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionView.setText(spannableString);

        // Posted so that the line count is read after the new text has been laid out.
        descriptionView.post(new Runnable() {
            @Override
            public void run() {
                adjustDescriptionHeight();
            }
        });
    }

    /**
     * Three or more lines get four line heights of room plus padding and 16dp; two or fewer get
     * two line heights plus padding and 4dp. Example: line height 40px, padding 10px top and
     * bottom, density 3: 3 lines give 160+20+48=228px.
     */
    final void adjustDescriptionHeight() {
        int lineHeight = descriptionView.getLineHeight();
        if (descriptionView.getLineCount() >= 3) {
            ViewGroup.LayoutParams params = descriptionScroll.getLayoutParams();
            params.height = lineHeight * 4 + descriptionScroll.getPaddingBottom() + descriptionScroll.getPaddingTop() +
                    DensityUtil.dpToPx(context, 16);
            descriptionScroll.setLayoutParams(params);
        } else if (descriptionView.getLineCount() <= 2) {
            ViewGroup.LayoutParams params = descriptionScroll.getLayoutParams();
            params.height = lineHeight * 2 + descriptionScroll.getPaddingBottom() + descriptionScroll.getPaddingTop() +
                    DensityUtil.dpToPx(context, 4);
            descriptionScroll.setLayoutParams(params);
        }
    }

    private void toggleBars() {
        // With barsVisible false, the top bar moves up by its own height and the caption panel
        // moves down by 120dp, each over 300ms. With barsVisible true, both return to offset 0.
        topBar.animate()
                .translationY(barsVisible ? 0 : -topBar.getHeight())
                .setInterpolator(new AccelerateInterpolator(2.0f))
                .setDuration(300L);
        descriptionScroll.animate()
                .translationY(barsVisible ? 0 : DensityUtil.dpToPx(context, hiddenOffsetDp))
                .setInterpolator(new AccelerateInterpolator(2.0f))
                .setDuration(300L);
        barsVisible = !barsVisible;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        loadFailedView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContents(List<LatestDetailData.Content> list) {
        loadFailedView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        imageUrls.clear();
        descriptions.clear();
        // The first two content entries are skipped, so the list must hold at least two or subList
        // throws. Image entries add their URL, text entries add a caption, and entries of any
        // other type are ignored.
        for(LatestDetailData.Content content: list.subList(2, list.size())) {
            if (content.type.equals("img")){
                imageUrls.add(content.img.imgurl0.imgurl);
            } else if (content.type.equals("text")) {
                descriptions.add(content.info);
            }
        }
        pagerAdapter.notifyDataSetChanged();
        isLoaded = true;
        // The indicator is redrawn for page one each time new content arrives.
        showPageIndicator(0);
    }


    @Override
    public void hideLoading() {
        // Applies only when no images have loaded: the no-internet image is shown and the others
        // are hidden, and any gallery already on screen stays untouched.
        if(ListUtil.isEmpty(imageUrls)) {
            loadingView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if(ListUtil.isEmpty(imageUrls)) {
            loadingView.setVisibility(View.GONE);
            loadFailedView.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Only the spinner is hidden, so an empty result shows neither gallery content nor an
        // error image.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected String getStatName() {
        return MTAConstantPool.STAT_LATEST;
    }

    @Override
    protected String getStatValue() {
        return MTAConstantPool.PAGE_MULTI_IMG_PREVIEW;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // hand QQ share results back to the Tencent SDK
        if (sharePresenter != null && sharePresenter.getTencent() != null && sharePresenter.getListener() != null) {
            sharePresenter.getTencent();
            // Request code, result code and data go to the Tencent SDK unchanged, together with
            // the share presenter's listener. Nothing happens when sharePresenter was never
            // created.
            Tencent.onActivityResultData(requestCode, resultCode, data, sharePresenter.getListener());
        }
    }
}
