/*
 * Renders text subtitle lines as two stacked outlined text views over a video view, sizing and
 * placing them from the caption-box height percentages in the subtitle info. Callers construct it
 * with a video view and call init to build and attach the view tree on the main thread. They then
 * pass text through updateSubtitle, caption info through updateInfo and size changes through
 * videoSizeChange and viewSizeChange, and stop detaches the tree. Incoming text is cut to its
 * dialogue field, cleared when it holds a brace tag, split into two lines and wrapped by a
 * per-language character limit. Layout runs through updateCalculatePos into
 * caculateHardwareSubtitle and updateUI, and a layout listener keeps a full-screen flag that
 * chooses between full-screen and portrait config ratios.
 */
package com.tencent.qqlive.tvkplayer.plugin.subtitle.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.plugin.subtitle.config.TVKSubtitleCommonDefine;
import com.tencent.qqlive.tvkplayer.plugin.subtitle.config.TVKSubtitleConfig;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKVcSystemInfo;
import com.tencent.thumbplayer.api.TPSubtitleData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TVKSubtitle {
    private static final String TAG = "MediaPlayerMgr[TVKSubtitle.java]";

    /**
     * Outermost container, attached to the video view's mid layout or to the view itself. It is
     * null until initView runs and again after stop, and initView builds nothing while it is
     * non-null.
     */
    private FrameLayout mSubtitleLayout;
    /**
     * Holds the two text views; updateUI rewrites the margins in its layout params to move and
     * inset the subtitle block.
     */
    private FrameLayout topLayout;
    /**
     * Upper line, filled only when the text has two or more lines; a single-line subtitle goes to
     * mSecondSubText.
     */
    private TVKStrokeTextView mFirstSubText;
    private TVKStrokeTextView mSecondSubText;
    private ViewGroup mVideoView;
    private Context mContext;
    /**
     * Set by videoSizeChange on the caller's thread and read on the main thread. It stays zero
     * until the first call, which keeps updateCalculatePos from laying out.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Language code that getSubLang maps to choose the per-line character limits when text is laid
     * out.
     */
    private String mCurSubLang = "";
    private TVKSubtitleCommonDefine.SubtitleUIConfig mUIConfig = null;
    /**
     * Written by the layout listener and by the post-layout check in initView;
     * caculateHardwareSubtitle reads it to choose full-screen or portrait ratios.
     */
    private boolean mIsScreenFull = false;

    /**
     * Supplies the caption top and bottom height percentages; caculateHardwareSubtitle reads it,
     * so updateInfo must run before sizes arrive.
     */
    private TVKNetVideoInfo.SubTitle mSubtitleInfo;

    public TVKSubtitle(Context context, ViewGroup videoView) {
        mContext = context;
        mVideoView = videoView;
        // The screen width becomes the reference width used to scale the left inset in updateUI; a
        // nonpositive result keeps the configured value.
        int width = TVKUtils.getsWidth(context);
        mUIConfig = TVKSubtitleConfig.getSubtitleConfig(); // 读取配置
        if (width > 0) {
            mUIConfig.refWidth = width;
        }

        if (null != mVideoView) {
            // Full-screen state follows every layout pass of this view; updateView moves the
            // listener to a replacement view.
            mVideoView.addOnLayoutChangeListener(mLogoParentLayoutChangeLis);
        }
    }

    private View.OnLayoutChangeListener mLogoParentLayoutChangeLis =
            new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View view, int left, int top,
                        int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {

                    // Bounds become a size, e.g. left 0 and right 1080 give a width of 1080, which
                    // is checked against the screen.
                    if (view == mVideoView) {
                        int videoViewWidth = right - left;
                        int videoViewHeight = bottom - top;
                        mIsScreenFull =caluIsScreenFull(videoViewWidth, videoViewHeight);
                    }
                }
            };

    @SuppressLint("NewApi")
     boolean caluIsScreenFull(int videoViewWidth, int videoViewHeight) {
        boolean isFullScreen = true;
        int screenHeight = TVKVcSystemInfo.getScreenHeight(mContext);
        int screenWidth = TVKVcSystemInfo.getScreenWidth(mContext);
        TVKLogUtil.i(TAG, "caluIsScreenFull, viewW:" + videoViewWidth + ", viewH:"
                + videoViewHeight + ", screenH:" + screenHeight + ", screenW:"
                + screenWidth);

        // Comparing long side with long side and short side with short side makes the test ignore
        // orientation.
        int videoLong = videoViewWidth > videoViewHeight ? videoViewWidth
                : videoViewHeight;
        int videoShort = videoViewWidth > videoViewHeight ? videoViewHeight
                : videoViewWidth;
        int screenLong = screenWidth > screenHeight ? screenWidth
                : screenHeight;
        int screenShort = screenWidth > screenHeight ? screenHeight
                : screenWidth;

        int longDifference = screenLong - videoLong;
        int shortDifference = screenShort - videoShort;
        // A view larger than the screen on either side is never treated as full screen.
        if (longDifference < 0 || shortDifference < 0) {
            // 视频播放区域大于屏幕，不按全屏处理
            TVKLogUtil.i(TAG, "what happened");
            return false;
        }

        float diffRatio1 = ((float) longDifference) / ((float) screenLong);
        float diffRatio2 = ((float) shortDifference) / ((float) screenShort);

        // 如果宽高低10%以内的差异，默认为是全屏
        final float DIFF_RATIO = 0.1f;
        // A ratio above 0.1 on either axis marks the view as not full screen; exactly 0.1 still
        // counts.
        if (diffRatio1 > DIFF_RATIO || diffRatio2 > DIFF_RATIO) {
            isFullScreen = false;
        }

        return isFullScreen;
    }

    /**
     * Runs on the main thread from the size-change posts and from initView. It does nothing until
     * both text views exist and all four sizes are positive, so an early size event has no effect
     * until a later call.
     */
    private void updateCalculatePos() {
        if (null == mFirstSubText || null == mSecondSubText
                || null == mVideoView) {
            return;
        }
        int viewWidth = mVideoView.getWidth();
        int viewHeight = mVideoView.getHeight();
        int videoWidth = mVideoWidth;
        int videoHeight = mVideoHeight;
        if (viewWidth <= 0 || viewHeight <= 0 || videoWidth <= 0
                || videoHeight <= 0) {
            return;
        }
        caculateHardwareSubtitle(videoWidth, videoHeight, viewWidth, viewHeight);
    }

    private void subtileCleanup() {
        // Posted so the detach happens on the main thread; afterwards mSubtitleLayout is null and
        // a later init builds a new tree.
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mSubtitleLayout != null) {
                    if (mSubtitleLayout.getParent() != null) {
                        ((ViewGroup) mSubtitleLayout.getParent()).removeView(mSubtitleLayout);
                    }
                    mSubtitleLayout = null;
                }
            }
        });
    }

    /** 初始化 */
    public void init() {
        // Builds the views on the main thread; a second call while the tree exists does nothing
        // because initView checks mSubtitleLayout.
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                initView(mContext);
            }
        });
    }

    /** 视频大小变化 */
    public void videoSizeChange(int videoWidth, int videoHeight) {
        // Sizes are stored before the post, so every queued recalculation sees the latest values.
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateCalculatePos();
            }
        });
    }

    /** 窗口大小变化 */
    public void viewSizeChange(final int width, final int height) {
        // The width and height arguments are not used; updateCalculatePos reads the view's own
        // size when the post runs.
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateCalculatePos();
            }
        });
    }

    public void stop() {
        subtileCleanup();
    }

    public void updateView(ViewGroup videoView) {
        // The listener moves with the view, so full-screen state follows only the view in use.
        if (null != mVideoView) {
            mVideoView.removeOnLayoutChangeListener(mLogoParentLayoutChangeLis);
        }
        mVideoView = videoView;
        if (null != mVideoView) {
            mVideoView.addOnLayoutChangeListener(mLogoParentLayoutChangeLis);
        }

        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Any exception, including the cast when the new view is not an ITVKVideoViewBase,
                // is caught and logged, leaving the subtitle layout detached.
                try {
                    // 先清除原始层级
                    if (mSubtitleLayout != null) {
                        if (mSubtitleLayout.getParent() != null) {
                            ((ViewGroup) mSubtitleLayout.getParent()).removeView(mSubtitleLayout);
                        }
                    }
                    // The mid layout is preferred when present; otherwise the subtitle layout goes
                    // straight into the video view.
                    if (((ITVKVideoViewBase) mVideoView).getMidLayout() != null) {
                        ((ITVKVideoViewBase) mVideoView).getMidLayout().addView(mSubtitleLayout);
                    } else {
                        mVideoView.addView(mSubtitleLayout);
                    }
                } catch (Exception e) {
                    TVKLogUtil.w(TAG, e.toString());
                }
            }
        });
    }

    /** 更新字幕，目前sdk只支持硬字幕显示 */
    public void updateSubtitle(TPSubtitleData subTitleData) {
        // Only field a of the data is used, as the text line passed to updateSubTitle.
        String info = subTitleData.a;
        updateSubTitle(info);
    }

    /** 字幕信息更新 */
    public void updateInfo(TVKNetVideoInfo.SubTitle subInfo) {
        // Sets both the caption geometry and the language, while selectTrack changes only the
        // language. Neither call triggers a relayout.
        mCurSubLang = subInfo.getmLang();
        mSubtitleInfo = subInfo;
    }

    /** 字幕选择 */
    public void selectTrack(String lang) {
        mCurSubLang = lang;
    }

    // 语言编号：0 未知，1 中文，2 泰文，3 英文，4 中英
    private int getSubLang(String lang) {
        // Matching ignores case, e.g. "ENG" gives 3. Code 4 and unknown codes reach the default
        // branches of both switches, which use the Chinese limits and sizes.
        if (TextUtils.isEmpty(lang)) {
            return 0;
        }

        // 确定使用什么语言
        int langId = 0;
        if (("ch".equalsIgnoreCase(lang))) {
            langId = 1;
        } else if (("eng".equalsIgnoreCase(lang))) {
            langId = 3;
        } else if (("thai".equalsIgnoreCase(lang))) {
            langId = 2;
        } else if (("ch_eng".equalsIgnoreCase(lang))) {
            langId = 4;
        }
        return langId;
    }

    private void initView(Context mContext) {

        // Keeps init idempotent: an attached tree is reused, not duplicated.
        if (mSubtitleLayout != null) {
            return;
        }

        mSubtitleLayout = new FrameLayout(mContext);
        topLayout = new FrameLayout(mContext);
        LinearLayout topLL = new LinearLayout(mContext);
        TVKStrokeTextView tv2;

        mFirstSubText = new TVKStrokeTextView(mContext);
        // Only the upper view ellipsizes at the end; the lower view sets no ellipsize.
        mFirstSubText.setLines(1);
        mFirstSubText.setEllipsize(TextUtils.TruncateAt.END);
        mFirstSubText.setGravity(Gravity.CENTER);
        mFirstSubText.setTextColor(Color.WHITE);
        mFirstSubText.setLineSpacing(5f, 1f);
        mFirstSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mFirstSubText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mFirstSubText.setViewText("");

        // tv2 is the same object as mSecondSubText and is used only while configuring it.
        tv2 = mSecondSubText = new TVKStrokeTextView(mContext);
        tv2.setLines(1);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTextColor(Color.WHITE);
        tv2.setLineSpacing(5f, 1f);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv2.setViewText("");

        topLL.setOrientation(LinearLayout.VERTICAL);
        topLL.addView(mFirstSubText);
        topLL.addView(tv2);
        topLayout.addView(topLL);
        // Starting insets are 100dp on each side and 19dp at the bottom, multiplied by density
        // (density 3 gives 300px and 57px); updateUI replaces them once sizes are known.
        FrameLayout.LayoutParams lprams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lprams.setMargins((int) (TVKUtils.getDensity(mContext) * 100), 0, (int) (TVKUtils.getDensity(mContext) * 100), (int)(TVKUtils.getDensity(mContext) * 19));
        lprams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mSubtitleLayout.addView(topLayout, lprams);
        // mVideoView must be non-null and implement ITVKVideoViewBase at this point.
        if (((ITVKVideoViewBase) mVideoView).getMidLayout() != null) {
            ((ITVKVideoViewBase) mVideoView).getMidLayout().addView(mSubtitleLayout);
        } else {
            mVideoView.addView(mSubtitleLayout);
        }
        updateCalculatePos();
        // 布局完成后再次计算屏幕尺寸，确认视频是否全屏
        final ViewGroup vg = mVideoView;
        // Posted again so the check runs after the pending layout; if a layout is still requested
        // the check is skipped and the layout listener sets the state instead.
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {

            @Override
            public void run() {

                if (vg == null) {
                    return;
                }

                if (!vg.isLayoutRequested()) {
                    mIsScreenFull = caluIsScreenFull(vg.getWidth(), vg.getHeight());
                }

            }
        });
    }

    @SuppressLint("NewApi")
    public String stripHtml(String htmlMsg) {
        String backMsg = "";
        // API 24 and later use the overload with legacy mode, and older releases use the
        // single-argument form. Tags are dropped and entities decoded, e.g. "<i>Hi</i> &amp; bye"
        // becomes "Hi & bye".
        if (Build.VERSION.SDK_INT >= 24) {
            backMsg = Html.fromHtml(htmlMsg, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            backMsg = Html.fromHtml(htmlMsg).toString();
        }
        return backMsg;
    }

    public String insertString(String origin, String insert, int position) {
        // Inserts before the character at position and keeps every character. Example: ("abcdef",
        // "\n", 2) gives "ab\ncdef". The position must not exceed origin.length().
        return origin.substring(0, position) + insert
                + origin.substring(position, origin.length());
    }

    /** 字幕中是否含有 {...} 形式的内容 */
    private boolean dealPattern(String strVash) {
        // 根据pattern进行匹配
        try {
            // find searches anywhere in the text, so "{\an8}Top" and "Say {x} now" both match,
            // while "{open" with no closing brace does not.
            String pattern = "\\{[^}]*\\}";
            // 以{开头，中间为任意数目的非}字符，最后为}
            Pattern compiled = Pattern.compile(pattern);// 编译
            Matcher matched = compiled.matcher(strVash);
            boolean result = matched.find(); // 是否 有 符合 pattern的字
            return result;
        } catch (Exception e) {
            // A failure is logged and counts as no match, so the text is still shown.
            TVKLogUtil.w(TAG, e.toString());
        }
        return false;
    }

    /**
     * 更新ui显示
     */
    @SuppressLint("NewApi")
    private void updateSubtitleUI(String subStr) {

        // The do-while(false) lets empty text break out without touching either view.
        do {
            if (TextUtils.isEmpty(subStr)) {
                break;
            }

            // 处理\\N --> \n
            String repaceSub = subStr.replace("\\N", "\n");
            // 按照换行符拆分字幕
            String[] subtitlelines = repaceSub.split("\n");

            // 按语言取每行最多显示的字数
            int curTextLang = getSubLang(mCurSubLang);
            int maxPerLineFirst;
            int maxPerLineSecond;
            // Chinese, English and Thai each have a limit, and code 4 and unknown codes use the
            // Chinese limit. Both lines always share the same limit.
            switch (curTextLang) {
            case 1: {
                maxPerLineFirst = mUIConfig.maxChineseCount;
                maxPerLineSecond = mUIConfig.maxChineseCount;
            }
                break;

            case 3: {
                maxPerLineFirst = mUIConfig.maxEnglishCount;
                maxPerLineSecond = mUIConfig.maxEnglishCount;
            }
                break;

            case 2: {
                maxPerLineFirst = mUIConfig.maxThaiCount;
                maxPerLineSecond = mUIConfig.maxThaiCount;
            }
                break;

            default:
                maxPerLineFirst = mUIConfig.maxChineseCount;
                maxPerLineSecond = mUIConfig.maxChineseCount;

                break;
            }

            String cutFirstLine = ""; // 第一行字幕
            String cutSecondLine = ""; // 第二行字幕

            // Example "A\nB\nC\nD": the upper view gets "A\nB" after HTML stripping. The substring
            // skips A, B and their two newlines, so the lower view keeps "C\nD" with its inner
            // newline and any markup.
            if (subtitlelines.length > 2) { // 超过两行的情况下，重新拆分
                cutFirstLine = stripHtml(subtitlelines[0]) + "\n" + stripHtml(subtitlelines[1]);
                cutSecondLine = repaceSub.substring(subtitlelines[0].length() + subtitlelines[1].length() + 2);
            } else if (subtitlelines.length > 1) { // 本来已经是双行的字幕
                // Exactly two lines map straight onto the two views, without HTML stripping.
                cutFirstLine = subtitlelines[0];
                cutSecondLine = subtitlelines[1];
            } else {
                // A single line goes to the lower view and leaves the upper one empty, which hides
                // it below.
                cutSecondLine = subtitlelines[0];
            }

            if (mFirstSubText != null) {
                if (TextUtils.isEmpty(cutFirstLine)) {
                    // INVISIBLE keeps its space in the vertical layout, so the lower line does not
                    // move up.
                    mFirstSubText.setVisibility(View.INVISIBLE);
                } else {
                    if (cutFirstLine.length() > maxPerLineFirst) { // 单行双行选择， and 需要换行处理
                        // One newline goes before index limit-1, e.g. with a limit of 10 a
                        // 15-character line splits into 9 and 6 characters. Longer text is not
                        // split further and relies on the two-line setting.
                        cutFirstLine = insertString(cutFirstLine, "\n", maxPerLineFirst - 1);
                        mFirstSubText.setLines(2);
                    } else {
                        mFirstSubText.setLines(1);
                    }
                    mFirstSubText.setVisibility(View.VISIBLE);
                }
                mFirstSubText.setViewText(cutFirstLine);
            }

            if (mSecondSubText != null) {

                // The lower view is never hidden; an empty line simply shows nothing.
                if (!TextUtils.isEmpty(cutSecondLine) && cutSecondLine.length() > maxPerLineSecond) {
                    mSecondSubText.setLines(2);
                    cutSecondLine = insertString(cutSecondLine, "\n", maxPerLineSecond - 1);
                } else {
                    mSecondSubText.setLines(1);
                }

                mSecondSubText.setViewText(cutSecondLine);
            }

        } while (false);
    }

    /**
     * 更新硬字幕显示
     */
    private void updateSubTitle(String subtitle) {

        // 形如 Dialogue: 1,0:00:01.74,0:00:04.30,AlignCenter,xxx 时取最后一段作为字幕内容

        String dialoguePhrase = "Dialogue:";
        // Only text starting with "Dialogue:" is treated as a script event line.
        if (subtitle.startsWith(dialoguePhrase)) {

            final String origin = subtitle;
            // The limit of 5 keeps commas inside the text, e.g. "Dialogue:
            // 1,0:00:01.74,0:00:04.30,AlignCenter,Hi, you" yields "Hi, you". Fewer than five parts
            // or an empty fifth part keeps the whole string as the text.
            String[] tempContent = origin.split(",", 5); // 根据逗号拆分字符串为5个子字符串

            if (tempContent != null && tempContent.length == 5
                    && !TextUtils.isEmpty(tempContent[4])) {
                subtitle = tempContent[4];
            }
        }

        // 特殊处理 {\\an8}字符串 ，不显示字幕
        String strVash = "{\\an8}";
        // Any text with a brace tag, not just the an8 one, clears both lines instead of being
        // shown.
        if (subtitle.startsWith(strVash) || dealPattern(subtitle)) {

            TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {

                    if (mFirstSubText != null) {
                        mFirstSubText.setViewText("");
                    }
                    if (mSecondSubText != null) {
                        mSecondSubText.setViewText("");
                    }
                }
            });
            return;
        }

        // Copied to a final local because the parameter is reassigned above and cannot be captured
        // by the runnable.
        final String finalS = subtitle;
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                updateSubtitleUI(finalS);
            }
        });
    }

    /**
     * Derives text size and bottom offset in pixels from the caption box in mSubtitleInfo, the
     * scale of the video inside the view and the full-screen flag, then passes them to updateUI.
     */
    private void caculateHardwareSubtitle(int videoWidth, int videoHeight, int viewWidth,
            int viewHeight) {

        float uiScaleRate;
        float topMargin;
        // Cross products compare aspect ratios without division: a larger viewWidth*videoHeight
        // means the view is wider than the video.
        int videoHWRatio = viewWidth * videoHeight;
        int viewHWRatio = viewHeight * videoWidth;
        float textSize1;
        float textSize2;
        // Example: view 2340x1080 and video 1920x1080 give 2527200 > 2073600, so the scale is
        // 1080/1080 = 1.
        if (videoHWRatio > viewHWRatio) {
            // 视图比视频更宽，按高度换算视频真实尺寸
            uiScaleRate = viewHeight / (float) videoHeight;
        } else {
            uiScaleRate = viewWidth / (float) videoWidth;
        }
        TVKNetVideoInfo.SubTitle subtitleInfo = mSubtitleInfo;
        boolean isScreenFull = mIsScreenFull;
        float hwSubHeightRatio;
        //因为拿的是绝对位置，所以去差
        hwSubHeightRatio = subtitleInfo.getCaptionBottomHPercent() -subtitleInfo.getCaptionTopHPercent();
        // 乘以配置的放大系数
        hwSubHeightRatio = TVKMediaPlayerConfig.PlayerConfig.subtitle_hwsub_size_double.getValue().floatValue() * hwSubHeightRatio;
        // Clamped to the full-screen or portrait bounds from config; only the caption-box branch
        // below uses the clamped value.
        if (isScreenFull) {
            if (hwSubHeightRatio < TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio_for_fullscreen
                    .getValue().floatValue()) {
                hwSubHeightRatio = TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio_for_fullscreen
                        .getValue().floatValue();
            } else if (hwSubHeightRatio > TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio_for_fullscreen
                    .getValue().floatValue()) {
                hwSubHeightRatio = TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio_for_fullscreen
                        .getValue().floatValue();
            }
        } else {
            if (hwSubHeightRatio < TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio_for_portrait
                    .getValue().floatValue()) {
                hwSubHeightRatio = TVKMediaPlayerConfig.PlayerConfig.min_subtitle_hwsub_size_ratio_for_portrait
                        .getValue().floatValue();
            } else if (hwSubHeightRatio > TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio_for_portrait
                    .getValue().floatValue()) {
                hwSubHeightRatio = TVKMediaPlayerConfig.PlayerConfig.max_subtitle_hwsub_size_ratio_for_portrait
                        .getValue().floatValue();
            }
        }

        // A zero top or bottom means no caption box, so the size is a percent of view height
        // (ratio 5 on a 1080-pixel view gives 54px) and the offset is a percent of the scaled
        // video height.
        if (subtitleInfo.getCaptionTopHPercent() == 0
                || subtitleInfo.getCaptionBottomHPercent() == 0) {
            float textSizeRatio;
            float topMarginPercent;
            if (isScreenFull) {
                textSizeRatio = TVKMediaPlayerConfig.PlayerConfig.subtitle_size_ratio_for_fullscreen.getValue().floatValue();
                topMarginPercent = TVKMediaPlayerConfig.PlayerConfig.subtitle_bottom_offset_ratio_for_fullscreen
                        .getValue().floatValue();
            } else {
                textSizeRatio = TVKMediaPlayerConfig.PlayerConfig.subtitle_size_ratio_for_portrait.getValue().floatValue();
                topMarginPercent = TVKMediaPlayerConfig.PlayerConfig.subtitle_bottom_offset_ratio_for_portrait.getValue().floatValue();
            }
            textSize1 = textSizeRatio * viewHeight / 100;
            textSize2 = textSizeRatio * viewHeight / 100;
            topMargin = topMarginPercent * videoHeight * uiScaleRate / 100;
        } else {
            // Example: ratio 7, video height 1080 and scale 1 give 75.6px. With top 85 and offset
            // 0 the margin is 15 percent of 1080, 162px, the distance from the caption top to the
            // video bottom.
            textSize1 = hwSubHeightRatio * videoHeight * uiScaleRate / 100;
            textSize2 = textSize1;
            topMargin = (100 - subtitleInfo.getCaptionTopHPercent()
                    + TVKMediaPlayerConfig.PlayerConfig.subtitle_hwsub_offset_ratio.getValue().floatValue())
                    * videoHeight * uiScaleRate / 100;
        }

        //如果上下有黑边
        if(videoHWRatio < viewHWRatio){
            //视频高居中显示，计算时要刨除上下的黑边
            float verticalShadeWidth = (viewHeight - (float) viewWidth / videoWidth * videoHeight)/2;
            // Letterbox example: view 1080x1920 with video 1920x1080 gives a scaled video height
            // of 607.5 and bars of 656.25px each. The bar is added so the margin counts from the
            // view's bottom edge.
            topMargin += verticalShadeWidth;
        }

        // updateUI applies this value as the bottom margin of topLayout, which, with bottom
        // gravity, lifts the block from the bottom edge.
        updateUI(textSize1, textSize2, topMargin);
    }

    private void updateUI(final float textSize1, final float textSize2, final float topMargin) {
        // Posted to the main thread; it uses both text views and topLayout, which exist only after
        // initView.
        TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirstSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                mSecondSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                mFirstSubText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSecondSubText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Left inset in dp, scaled by view width over refWidth and by the video's aspect
                // ratio over the view's. Example: view 2340x1080, video 1920x1080 and refWidth
                // 2340 give 1 × 0.82, so the inset is 0.82 × textAlignLeft dp before density
                // converts it to pixels.
                float leftMargin = mUIConfig.textAlignLeft
                        * ((float) mVideoView.getWidth() / mUIConfig.refWidth
                                * ((float) (mVideoWidth * mVideoView.getHeight())
                                        / (mVideoHeight * mVideoView.getWidth())));
                FrameLayout.LayoutParams lprams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
                lprams.setMargins((int) (TVKUtils.getDensity(mContext) * leftMargin), 0,
                        (int) (TVKUtils.getDensity(mContext) * leftMargin),
                        (int) (topMargin ));
                topLayout.setLayoutParams(lprams);
            }
        });
    }

    /**
     * Alternative layout that scales the per-language sp sizes and dp insets from config by view
     * width over refWidth and by the view-to-video aspect ratio. The lower line uses one size
     * less, and in the letterbox branch the bar height is added to the bottom margin. It changes
     * views directly, so it must run on the main thread.
     */
    private void caculatePosition(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {

        int curTextLang = getSubLang(mCurSubLang);
        int textSizeCur;
        switch (curTextLang) {
        case 1:
            textSizeCur = mUIConfig.chineseTextsize;
            break;
        case 3:
            textSizeCur = mUIConfig.englishTextSize;
            break;
        case 2:
            textSizeCur = mUIConfig.thaiTextSize;
            break;

        default:
            textSizeCur = mUIConfig.chineseTextsize;
            break;
        }

        float marginBottomFixed = 0;
        int videoHWRatio = viewWidth * videoHeight;
        int viewHWRatio = viewHeight * videoWidth;
        if (videoHWRatio > viewHWRatio) {
            float scaleRate = (float) viewWidth / mUIConfig.refWidth;
            // Example: view 2340x1080 and video 1920x1080 give 2073600/2527200 ≈ 0.82, so with a
            // refWidth of 2340 a size of 14 becomes about 11.5sp.
            float uiScaleRate = (float) viewHWRatio / videoHWRatio;

            float textSize2 = (textSizeCur - 1) * (scaleRate * uiScaleRate);
            marginBottomFixed = mUIConfig.textAlignBotton * (scaleRate * uiScaleRate);
            float marginLeft = mUIConfig.textAlignLeft * (scaleRate * uiScaleRate);
            mFirstSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSizeCur * (scaleRate * uiScaleRate));
            mSecondSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize2);

            FrameLayout.LayoutParams lprams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
            lprams.setMargins((int) (TVKUtils.getDensity(mContext) * marginLeft), 0, (int) (TVKUtils.getDensity(mContext) * marginLeft),
                    (int)(TVKUtils.getDensity(mContext) * marginBottomFixed));
            topLayout.setLayoutParams(lprams);
        } else {
            float scaleRate = (float) viewWidth / mUIConfig.refWidth;
            float uiScaleRate = (float) viewHWRatio / videoHWRatio;

            float textSize2 = (textSizeCur - 1) * (scaleRate * uiScaleRate);
            marginBottomFixed = mUIConfig.textAlignBotton * (scaleRate * uiScaleRate)
                    + (viewHeight - viewWidth / (float) videoWidth * videoHeight) / 2;
            mFirstSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSizeCur * (scaleRate * uiScaleRate));
            mSecondSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize2);

            float marginLeft = mUIConfig.textAlignLeft * (scaleRate * uiScaleRate);
            FrameLayout.LayoutParams lprams = (FrameLayout.LayoutParams) topLayout.getLayoutParams();
            lprams.setMargins((int)(TVKUtils.getDensity(mContext) * marginLeft), 0, (int)( TVKUtils.getDensity(mContext) * marginLeft),
                    (int)(TVKUtils.getDensity(mContext) * marginBottomFixed));
            topLayout.setLayoutParams(lprams);
        }

    }

}
