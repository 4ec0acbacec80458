/*
 * Renders a SlideRes item as a RecyclerView row that holds a paging carousel of banner cards over
 * a crossfading pair of background images. On bind, the provider rebuilds its BannerPagerAdapter
 * only when the banner list changes, and that adapter inflates each card as news, video or match
 * content. A page-change listener, attached only while the row is on screen, records currentPage
 * and counts selections to alternate which background fades in. Near either end it jumps pages
 * without animation so paging wraps. The page index, banner list and holder live in single
 * provider fields, so they reflect the most recently bound or attached row.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.ui.latest.BannerOpenHelper;
import com.tencent.nbagametime.ui.widget.banner.LBannerViewPager;
import com.tencent.nbagametime.ui.widget.banner.ZoomPageTransformer;
import com.tencent.nbagametime.ui.widget.banner.holder.Holder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class LBannerProvider extends ItemViewBinder<SlideRes, LBannerProvider.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewPager)
        LBannerViewPager mViewPager;
        @BindView(R.id.backImgOne)
        NBAImageView mBackImgOne;
        @BindView(R.id.backImgTwo)
        NBAImageView mBackImgTwo;
        @BindView(R.id.leftSpace)
        Button mLeftSpace;
        @BindView(R.id.rightSpace)
        Button mRightSpace;
        @BindView(R.id.imgPlay)
        ImageView imgPlay;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Keeps the play icon from handling clicks itself.
            imgPlay.setClickable(false);
        }
    }

    /**
     * This is not a RecyclerView holder. A new instance is created for every match card built in
     * instantiateItem, bound over that card's matchLayout.
     */
    static class MatchViewHolder {

        @BindView(R.id.tv_match_schedule_item_live_src)
        TextView mTvLiveSrc;
        @BindView(R.id.tv_match_schedule_item_live_status)
        TextView mTvLiveStatus;
        @BindView(R.id.tv_match_schedule_item_live_quarters)
        TextView mTvLiveQuarters;
        @BindView(R.id.tv_match_schedule_item_live_time_left)
        TextView mTvTimeLeft;

        @BindView(R.id.iv_match_schedule_item_team_left_logo)
        NBAImageView mIvTeamLeftLogo;
        @BindView(R.id.tv_match_schedule_item_team_left_name_score)
        TextView mTvTeamLeftNameScore;
        @BindView(R.id.tv_match_schedule_item_team_score_left)
        TextView mTvTeamScoreLeft;

        @BindView(R.id.iv_match_schedule_item_team_right_logo)
        NBAImageView mIvTeamRightLogo;
        @BindView(R.id.tv_match_schedule_item_team_right_name_score)
        TextView mTvTeamRightNameScore;
        @BindView(R.id.tv_match_schedule_item_team_score_right)
        TextView mTvTeamScoreRight;

        @BindView(R.id.tv_match_schedule_item_book)
        TextView mTvBook;
        @BindView(R.id.layout_match_schedule_item_book)
        View mLayoutBook;
        @BindView(R.id.iv_match_schedule_item_book)
        ImageView mIvBook;

        @BindView(R.id.tv_match_schedule_item_start_time)
        TextView mTvStartTime;

        @BindView(R.id.tv_match_schedule_item_delay_before)
        TextView tvMatchDelay;
        @BindView(R.id.tv_match_schedule_item_cancel_before)
        TextView tvMatchCancel;
        @BindView(R.id.tv_match_schedule_item_delay_after)
        TextView tvMatchIntterupt;

        @BindView(R.id.layout_match_schedule_item_not_start)
        LinearLayout mLayoutNotStart;
        @BindView(R.id.layout_match_schedule_item_in_living)
        LinearLayout mLayoutInLiving;
        @BindView(R.id.tv_match_schedule_item_end)
        TextView mTvEnd;

        @BindView(R.id.layout_item)
        RelativeLayout mItemLayout;

        MatchViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same ids as MatchViewHolder but is bound over noVsMatchLayout, so those ids must
     * exist in both layouts.
     */
    static class MatchViewNoVsHolder {

        @BindView(R.id.tv_match_schedule_item_live_src)
        TextView mTvLiveSrc;
        @BindView(R.id.tv_match_schedule_item_live_status)
        TextView mTvLiveStatus;

        @BindView(R.id.iv_match_schedule_item_team_left_logo)
        NBAImageView mIvTeamLeftLogo;

        MatchViewNoVsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The list last installed into the pager. updateBackground indexes it with pager positions, so
     * it must match the adapter's list.
     */
    private List<SlideRes.BannerBean> banners = new ArrayList<>();
    /**
     * Written by onPageSelected and bindBanner. Read by the arrow buttons, the background click
     * and the wrap logic.
     */
    public int currentPage;
    /**
     * Set on bind and attach and cleared on detach. Listener and animator callbacks do nothing
     * while it is null.
     */
    public ViewHolder viewHolder;
    private BannerPagerAdapter pagerAdapter;
    /**
     * A second change test beside the element-wise comparison in bindBanner.
     */
    private int bannerHash;
    /**
     * Refreshed on every bind, even when the adapter is kept.
     */
    int bannerCount;

    /**
     * Each lifecycle override only forwards to the protected method of the same role.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        detachHolder(holder);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SlideRes item) {
        bindBanner(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createBannerHolder(inflater, parent);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        attachHolder(holder);
    }

    protected ViewHolder createBannerHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View holderView = inflater.inflate(R.layout.item_latest_banner, group, false);
        return new ViewHolder(holderView);
    }

    protected void bindBanner(@NonNull ViewHolder holder, @NonNull SlideRes slideRes) {
        final Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The row is sized to 7/10 of the screen height. Multiplying first keeps integer
        // precision, so 2340 px gives 16380 / 10 = 1638 px.
        params.height = ScreenUtil.getScreenHeight(Utils.getContext()) * 7 / 10;
        holder.itemView.setLayoutParams(params);
        bannerCount = slideRes.banner.size();

        // 设置加载时的默认背景图
        holder.mBackImgOne.setOptions(28);
        // 设置轮播图
        SlideRes.BannerBean[] bs = banners.toArray(new SlideRes.BannerBean[0]);
        SlideRes.BannerBean[] bs2 = slideRes.banner.toArray(new SlideRes.BannerBean[0]);
        // The adapter is rebuilt only when none exists, an element differs by equals, or the list
        // hash changed. Rebinding identical content keeps the current page instead of jumping back
        // to the start and re-registering the click listeners.
        if (pagerAdapter == null || !Arrays.equals(bs, bs2) || bannerHash != slideRes.banner.hashCode()) {
            this.banners = slideRes.banner;
            bannerHash = slideRes.banner.hashCode();
            // With more than one banner the pager starts on page 2, the same page the wrap logic
            // jumps to. A single banner starts on page 0.
            currentPage = bannerCount > 1 ? 2 : 0;
            pagerAdapter = new BannerPagerAdapter(slideRes.banner, context);
            holder.mViewPager.setAdapter(pagerAdapter);
            // Keeps up to ten pages on each side of the current one instantiated, so nearby cards
            // are not rebuilt while paging.
            holder.mViewPager.setOffscreenPageLimit(10);
            holder.mViewPager.setPageTransformer(true, new ZoomPageTransformer());

            // These listeners are set only when the adapter is rebuilt, so they capture the holder
            // and slideRes of that bind.
            holder.mLeftSpace.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    // A single banner has nowhere to move, so the arrows do nothing.
                    if(bannerCount == 1)
                        return;
                    // onPageSelected sets currentPage and swaps the background once the page changes.
                    holder.mViewPager.setCurrentItem(currentPage - 1, true);
                }
            });

            holder.mRightSpace.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    if(bannerCount == 1)
                        return;
                    // Moves one page forward with animation. Wrapping past the end is handled
                    // later by the listener's scroll-state callback, not here.
                    holder.mViewPager.setCurrentItem(currentPage + 1, true);
                }
            });

            holder.mBackImgOne.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    // Opens the banner shown on the current page, using the list captured when the
                    // adapter was built.
                    openBanner(context, slideRes.banner, currentPage);
                }
            });
        }

        // Clamps a stale or start index to the list. With two banners, currentPage is first set to
        // 2, which exceeds the last index 1, so it resets to 0.
        int position = bannerCount - 1;
        if (currentPage > position) {
            currentPage = 0;
        }
        holder.mViewPager.setCurrentItem(currentPage);
        // Assigned before updateBackground, which returns early while viewHolder is null.
        viewHolder = holder;
        updateBackground(currentPage);
    }

    /**
     * createView must run before UpdateUI, because UpdateUI uses the cropImageView that createView
     * stores. Each call loads the bean's pic field.
     */
    public class LocalImageHolderView implements Holder<SlideRes.BannerBean> {
        private CropImageView cropImageView;

        @Override
        public View createView(Context context) {
            cropImageView = new CropImageView(context);
            cropImageView.setCropType(6);
            return cropImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, SlideRes.BannerBean data) {
            cropImageView.setOptions(11);
            cropImageView.loadImage(data.pic);
        }
    }

    /**
     * Creates one page per banner from its own reference to the list passed at construction.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        private final List<SlideRes.BannerBean> banners;
        private final Context context;

        public BannerPagerAdapter(List<SlideRes.BannerBean> banners, Context context) {
            this.banners = banners;
            this.context = context;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the root view that instantiateItem returns, so the key and the
            // page view are the same object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added to the container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_card, container, false);
            View itemLayout = rootView.findViewById(R.id.itemLayout);

            ViewGroup cardView = itemLayout.findViewById(R.id.cardView);
            // The card height is 0.64 of the screen width minus 48 dp on each side. For example,
            // at width 1080 px and density 3, 1080 − 288 = 792, and 792 × 0.64 = 506.88, which
            // truncates to 506 px.
            double height = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(48) * 2) * 0.64;
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.height = (int) height;
            cardView.setLayoutParams(params);

            // Each card opens its own position, independent of currentPage.
            itemLayout.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    openBanner(context, banners, position);
                }
            });

            ViewGroup newsLayout = itemLayout.findViewById(R.id.newsLayout);
            ViewGroup matchLayout = itemLayout.findViewById(R.id.matchLayout);
            ViewGroup noVsMatchLayout = itemLayout.findViewById(R.id.noVsMatchLayout);

            MatchRes.Value detail;
            MatchViewHolder viewHolder;
            MatchViewNoVsHolder matchViewNoVsHolder;
            // For a null or empty list the banner is null, so the page is added with its layouts
            // left as inflated.
            SlideRes.BannerBean banner = (this.banners == null || this.banners.isEmpty()) ? null : this.banners.get(position);
            if (banner != null) {
                // h5, news and theme all use the text card. Only the bottom label differs between
                // h5 and the other two.
                if (TextUtils.equals(banner.type, "h5")
                        || TextUtils.equals(banner.type, "news")
                        || TextUtils.equals(banner.type, "theme")) {
                    newsLayout.setVisibility(View.VISIBLE);
                    matchLayout.setVisibility(View.GONE);
                    noVsMatchLayout.setVisibility(View.GONE);
                    ((TextView)newsLayout.findViewById(R.id.tvBottom)).setText(TextUtils.equals(banner.type, "h5") ? "点击查看" : "查看文章");
                    ((TextView)newsLayout.findViewById(R.id.tvContent)).setText(banner.title);
                    ((TextView)newsLayout.findViewById(R.id.tvTitle)).setText(banner.text);

                    // A jumpType of "stay" hides the bottom row. Any other value, including null,
                    // shows it.
                    if (TextUtils.equals(banner.jumpType, "stay")) {
                        newsLayout.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                    } else {
                        newsLayout.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(banner.type, "video") || TextUtils.equals(banner.type, "movies")) {
                    // video and movies reuse the text card with a fixed bottom label.
                    newsLayout.setVisibility(View.VISIBLE);
                    matchLayout.setVisibility(View.GONE);
                    noVsMatchLayout.setVisibility(View.GONE);
                    ((TextView)newsLayout.findViewById(R.id.tvBottom)).setText("精彩视频");
                    ((TextView)newsLayout.findViewById(R.id.tvContent)).setText(banner.title);
                    ((TextView)newsLayout.findViewById(R.id.tvTitle)).setText(banner.text);

                    if (TextUtils.equals(banner.jumpType, "stay")) {
                        newsLayout.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                    } else {
                        newsLayout.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(banner.type, "match")) {
                    // All three layouts are hidden first, so at most one becomes visible below.
                    newsLayout.setVisibility(View.GONE);
                    matchLayout.setVisibility(View.GONE);
                    noVsMatchLayout.setVisibility(View.GONE);
                    detail = banner.detail;
                    // Both holders are created before detail is checked. Binding still requires
                    // every holder id to exist in both layouts.
                    viewHolder = new MatchViewHolder(matchLayout);
                    matchViewNoVsHolder = new MatchViewNoVsHolder(noVsMatchLayout);
                    // Without detail or matchInfo the match card stays blank.
                    if (detail == null || detail.matchInfo == null) {
                        matchLayout.setVisibility(View.GONE);
                        noVsMatchLayout.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(detail.matchInfo.rightId) || TextUtils.equals(detail.matchInfo.rightId, "0")) { // 无vs赛程
                        // An empty rightId or a rightId of "0" selects the single-side layout. Its
                        // footer is always shown with the match title.
                        noVsMatchLayout.setVisibility(View.VISIBLE);
                        bindNoVsMatch(matchViewNoVsHolder, detail.matchInfo, context);

                        noVsMatchLayout.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                        ((TextView)noVsMatchLayout.findViewById(R.id.mTvFooterDesc)).setText(detail.matchInfo.title);
                    } else { // vs赛程
                        matchLayout.setVisibility(View.VISIBLE);
                        bindMatch(viewHolder, detail.matchInfo, context);
                        // The playoff footer appears only when playoffDesc has non-empty text.
                        if (detail.matchInfo.playoffDesc != null && !TextUtils.isEmpty(detail.matchInfo.playoffDesc.text)) {
                            matchLayout.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                            ((TextView)matchLayout.findViewById(R.id.mTvFooterDesc)).setText(detail.matchInfo.playoffDesc.text);
                        } else {
                            matchLayout.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The same view is added and returned, which is what isViewFromObject and destroyItem
            // expect.
            container.addView(rootView);
            return rootView;
        }
    }

    protected void attachHolder(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        viewHolder = holder;
        // Adds the shared listener on each attach; detachHolder removes it. This keeps only one
        // registration per attached row.
        holder.mViewPager.addOnPageChangeListener(pageListener);
    }

    protected void detachHolder(@NonNull ViewHolder holder) {
        // The listener is removed before viewHolder is cleared, so no callback sees a detached row
        // as attached.
        holder.mViewPager.removeOnPageChangeListener(pageListener);
        viewHolder = null;
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * A single instance is reused, so removeOnPageChangeListener finds the same object that was
     * added.
     */
    LBannerPagerListener pageListener = new LBannerPagerListener();
    /**
     * Its parity picks which background image fades in. Only onPageSelected increments it.
     */
    int pageSelectCount = 0;
    private class LBannerPagerListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // currentPage and the count are updated before updateBackground, which reads the
            // parity.
            currentPage = position;
            pageSelectCount ++;
            updateBackground(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Both branches move a page next to either end to the matching page at the other end.
            // With bannerCount 7, page 5 jumps to 2 and page 1 jumps to 4, without animation, both
            // when a drag starts and when scrolling stops.
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 1
                    // For a single banner, bannerCount − 2 is −1, which no page index equals.
                    if(currentPage == bannerCount - 2) {
                        if (viewHolder == null)
                            return;

                        // A jump made this way also fires onPageSelected, which updates
                        // currentPage and flips the background.
                        viewHolder.mViewPager.setCurrentItem(2, false);
                    } else if (bannerCount > 1 && currentPage == 1) {
                        if(viewHolder == null)
                            return;

                        viewHolder.mViewPager.setCurrentItem(bannerCount - 3, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_IDLE:// 0
                    if(bannerCount > 1 && currentPage == 1) { // 移动到第一张了，重新播放
                        if(viewHolder == null)
                            return;

                        viewHolder.mViewPager.setCurrentItem(bannerCount - 3, false);
                    } else if(bannerCount > 1 && currentPage == bannerCount - 2) {
                        if(viewHolder == null)
                            return;

                        viewHolder.mViewPager.setCurrentItem(2, false);
                    }
                    break;
                // Settling needs no action. The jump waits for the idle state.
                case ViewPager.SCROLL_STATE_SETTLING:// 2
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills a two-team match card. Views are first reset to hidden, then shown according to
     * matchPeriod.
     */
    public void bindMatch(MatchViewHolder holder, MatchRes.MatchInfo matchInfo, Context context) {
        // Broadcasters are joined with " | ", so ["A", "B"] becomes "A | B".
        holder.mTvLiveSrc.setText(TextUtils.join(" | ", matchInfo.broadcasters));
        holder.mTvTeamLeftNameScore.setText(matchInfo.leftName);
        holder.mTvTeamRightNameScore.setText(matchInfo.rightName);
        holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
        holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);
        // Both scores default to dark blue. Only the ended case recolors them.
        holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        holder.mIvTeamLeftLogo.setOptions(3);
        holder.mIvTeamRightLogo.setOptions(3);
        holder.mIvTeamLeftLogo.loadImage(matchInfo.leftBadge);
        holder.mIvTeamRightLogo.loadImage(matchInfo.rightBadge);

        // Every status view starts hidden, so only the views for the matched period are shown.
        holder.mTvTeamScoreLeft.setVisibility(View.GONE);
        holder.mTvTeamScoreRight.setVisibility(View.GONE);
        holder.tvMatchDelay.setVisibility(View.GONE);
        holder.tvMatchCancel.setVisibility(View.GONE);
        holder.tvMatchIntterupt.setVisibility(View.GONE);
        holder.mLayoutNotStart.setVisibility(View.GONE);
        holder.mLayoutBook.setVisibility(View.GONE);
        holder.mTvEnd.setVisibility(View.GONE);
        holder.mLayoutInLiving.setVisibility(View.GONE);

        // If matchPeriod matches no branch, both values stay 0.
        int resStatusId = 0;
        int resStatusStyle = 0;
        if (TextUtils.equals(matchInfo.matchPeriod, "1")) {// 比赛中
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mLayoutInLiving.setVisibility(View.VISIBLE);
            holder.mTvLiveQuarters.setText(matchInfo.quarter);
            holder.mTvTimeLeft.setText(matchInfo.quarterTime);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            resStatusId = R.drawable.bg_match_schedule_status_live;
            resStatusStyle = R.style.MatchStatusTextInLiving;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "2")) {// 比赛已结束
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvEnd.setVisibility(View.VISIBLE);
            try {
                // The higher score stays blue and the other turns grey. For "102" vs "98" the left
                // side is blue. A tie such as "100" vs "100" takes the else branch, so the right
                // side is blue. A null or non-numeric score throws, the exception is caught, and
                // both sides end up blue.
                if (Integer.parseInt(matchInfo.leftGoal) > Integer.parseInt(matchInfo.rightGoal)) {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                } else {
                    holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
                    holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvTeamScoreLeft.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreRight.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
                holder.mTvTeamScoreLeft.setText(matchInfo.leftGoal);
                holder.mTvTeamScoreRight.setText(matchInfo.rightGoal);
            }

            holder.mTvLiveStatus.setText(R.string.match_schedule_amazing_video);
            resStatusId = R.drawable.bg_match_schedule_status_end;
            resStatusStyle = R.style.MatchStatusTextEnd;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "0")) {// 未开始
            holder.mLayoutNotStart.setVisibility(View.VISIBLE);
            // startTime is reformatted from TimeUtil.DEFAULT_PATTERN to hours and minutes.
            holder.mTvStartTime.setText(TimeUtil.convertDateFormat(matchInfo.startTime, TimeUtil.DEFAULT_PATTERN, "HH:mm"));
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
            // 预约提醒
            // 存取key
            String preBookKey = LoginManager.getInstance().getUin() + matchInfo.mid;
            //取对应比赛是否已经点击过【去预约】的存储信息
            boolean isClickBook = Prefs.getInstance(context).contains(preBookKey);
            //取对应比赛是否已经预约成功的存储信息
            boolean isAlreadyBook = Prefs.getInstance(context).getBoolean(preBookKey, false);
            //用户是否登录
            boolean isLogin = LoginManager.getInstance().isNbaLogin();
            // The key is the user's uin concatenated with the match mid. A stored entry that is
            // false outranks the server's isBook flag, and a stored true shows as booked only
            // while logged in.
            if(isClickBook && !isAlreadyBook) {
                holder.mTvBook.setText(R.string.match_to_book);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
            } else if (TextUtils.equals(matchInfo.isBook, "1")) {
                // Persisting true lets later renders treat the match as booked through the stored
                // entry.
                holder.mTvBook.setText(R.string.match_has_booked);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                //已经预约成功的信息存储
                Prefs.getInstance(context).putBoolean(preBookKey, true);
            } else if (isAlreadyBook && isLogin) {
                // 如果用户已登录，且预约状态显示已预约，则静默处理
                holder.mTvBook.setText(R.string.match_has_booked);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_on);
                //已经预约成功的信息存储
                Prefs.getInstance(context).putBoolean(preBookKey, true);
            } else {
                // The fallback covers no stored entry with the server not reporting a booking.
                holder.mTvBook.setText(R.string.match_to_book);
                holder.mIvBook.setImageResource(R.drawable.icon_clock_nor);
            }
        } else if (TextUtils.equals(matchInfo.matchPeriod, "3")) {
            // Period "3" shows only the delay label, with not-started styling and no scores.
            holder.tvMatchDelay.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "5")) {
            // Period "5" shows the cancel label with not-started styling.
            holder.tvMatchCancel.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_not_start_forward);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "4")) {
            // Period "4" shows the scores and the interrupt label with live styling.
            holder.tvMatchIntterupt.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreLeft.setVisibility(View.VISIBLE);
            holder.mTvTeamScoreRight.setVisibility(View.VISIBLE);
            holder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            resStatusId = R.drawable.bg_match_schedule_status_live;
            resStatusStyle = R.style.MatchStatusTextInLiving;
        }

        // Applies the chosen style and background. When no period matched,
        // setBackgroundResource(0) removes the label's background.
        TextViewCompat.setTextAppearance(holder.mTvLiveStatus, resStatusStyle);
        holder.mTvLiveStatus.setBackgroundResource(resStatusId);
    }

    /**
     * 打开banner
     *
     * @param context 上下文
     * @param list    跳转的对象
     */
    private void openBanner(Context context, List<SlideRes.BannerBean> list, int index) {
        // Passes the whole list and the index, not the single banner, to the helper.
        BannerOpenHelper.Companion.openBanner(context, list, index);
    }

    /**
     * Fills the single-side card: the left logo, broadcasters and a status label that is always
     * made visible.
     */
    public void bindNoVsMatch(MatchViewNoVsHolder matchViewHolder, MatchRes.MatchInfo matchInfo, Context context) {
        int resStatusId = 0;
        int resStatusStyle = 0;
        matchViewHolder.mTvLiveStatus.setVisibility(View.VISIBLE);
        matchViewHolder.mTvLiveSrc.setText(TextUtils.join(" | ", matchInfo.broadcasters));
        matchViewHolder.mIvTeamLeftLogo.setOptions(17);
        matchViewHolder.mIvTeamLeftLogo.loadImage(matchInfo.leftBadge);

        if (TextUtils.equals(matchInfo.matchPeriod, "1")) {
            matchViewHolder.mTvLiveStatus.setText(R.string.match_schedule_in_live);
            resStatusId = R.drawable.bg_match_schedule_status_live;
            resStatusStyle = R.style.MatchStatusTextInLiving;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "2")) { // 比赛已结束
            matchViewHolder.mTvLiveStatus.setText(R.string.match_schedule_has_end);
            resStatusId = R.drawable.bg_match_schedule_status_end;
            resStatusStyle = R.style.MatchStatusTextEnd;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "0")) {// 未开始
            matchViewHolder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "3")) {
            matchViewHolder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "5")) {
            matchViewHolder.mTvLiveStatus.setText(R.string.match_cancel);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        } else if (TextUtils.equals(matchInfo.matchPeriod, "4")) {
            // Unlike bindMatch, period "4" is labeled here as not started.
            matchViewHolder.mTvLiveStatus.setText(R.string.match_schedule_not_start);
            resStatusId = R.drawable.bg_match_schedule_status_not_start;
            resStatusStyle = R.style.MatchStatusTextNotStart;
        }

        TextViewCompat.setTextAppearance(matchViewHolder.mTvLiveStatus, resStatusStyle);
        matchViewHolder.mTvLiveStatus.setBackgroundResource(resStatusId);
    }

    /**
     * Shows the play icon for video pages and crossfades the two background images. Precondition:
     * position must be a valid index into banners.
     */
    private void updateBackground(int position) {
        if(viewHolder == null)
            return;

        if(TextUtils.equals(banners.get(position).type, "video") || TextUtils.equals(banners.get(position).type, "movies")) {
            viewHolder.imgPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgPlay.setVisibility(View.GONE);
        }

        // Each image animates from its current alpha. An even count brings image one to 1 and
        // image two to 0; an odd count does the reverse. After the first selection the count is 1,
        // so image two fades in over 1000 ms.
        ValueAnimator animator1 = ValueAnimator.ofFloat(viewHolder.mBackImgOne.getAlpha(), pageSelectCount % 2 == 0 ? 1f : 0f);

        animator1.setDuration(1000);
        animator1.addUpdateListener(animation -> setImageOneAlpha(animation));
        ValueAnimator animator2 = ValueAnimator.ofFloat(viewHolder.mBackImgTwo.getAlpha(), pageSelectCount % 2 == 0 ? 0f : 1f);

        animator2.setDuration(1000);
        animator2.addUpdateListener(animation -> setImageTwoAlpha(animation));

        // Both animators start together, so one image fades out while the other fades in.
        animator1.start();
        animator2.start();
        //设置新的图片，隐藏的就不用设置了
        if(pageSelectCount % 2 == 0) {
            // Only the image that is fading in gets the new picture. The one fading out keeps the
            // previous page's picture until it is hidden.
            viewHolder.mBackImgOne.loadImage(banners.get(position).picUrl);
        } else {
            viewHolder.mBackImgTwo.loadImage(banners.get(position).picUrl);
        }
    }

    /**
     * The animation runs for a second and can outlive a detach, so the update is skipped once
     * viewHolder is null.
     */
    private void setImageOneAlpha(ValueAnimator animation) {
        //获取当前动画的进度值
        float currentValue = (Float) animation.getAnimatedValue();
        if(viewHolder == null)
            return;

        viewHolder.mBackImgOne.setAlpha(currentValue);
    }

    /**
     * Same null check as setImageOneAlpha, applied to the second background image.
     */
    private void setImageTwoAlpha(ValueAnimator animation) {
        //获取当前动画的进度值
        float currentValue = (Float) animation.getAnimatedValue();
        if(viewHolder == null)
            return;

        viewHolder.mBackImgTwo.setAlpha(currentValue);
    }
}
