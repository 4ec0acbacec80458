/*
 * Lays out a voice message bubble as a row: a 24dp play icon, a VoiceImageView whose width grows
 * with the audio duration, and an optional duration TextView. onMeasure measures the children in
 * that order, sizes the voice image from the space left and getVoiceMessageWidthByDuration, and
 * sums their widths. onLayout then places them left to right from those measured sizes, each
 * centred vertically. The time text and its 5dp gap count in both passes only while it is VISIBLE.
 */
package com.lornetec.live800lib.live800sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.VoiceImageView;
import com.lornetec.live800sdk.SdkConstants;

public class VoiceMessageLayout extends ViewGroup {
    private final int voiceMinWidth = DisplayUtil.dp(52f);
    private final int voiceMaxWidth = DisplayUtil.dp(160f);
    /**
     * The default of 10 makes the width curve return exactly half the width until setDuration is
     * called.
     */
    private long duration = 10;
    private final int voiceIvMarginStart = DisplayUtil.dp(5f);

    public ImageView playIv;
    public VoiceImageView voiceIv;
    public TextView timeTv;


    public VoiceMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        playIv = new ImageView(context);
        playIv.setLayoutParams(new LayoutParams(DisplayUtil.dp(24f), DisplayUtil.dp(24f)));
        playIv.setImageResource(SdkConstants.drawable.chat_audio_play_icon_right_1);

        addView(playIv);

        voiceIv = new VoiceImageView(context);
        voiceIv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        voiceIv.setMinimumWidth(voiceMinWidth);
        voiceIv.setScaleType(ImageView.ScaleType.MATRIX);
        voiceIv.setImageResource(SdkConstants.mipmap.voice_right);

        addView(voiceIv);

        timeTv = new TextView(context);
        timeTv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeTv.setTextColor(Color.WHITE);
        timeTv.setTextSize(14);

        addView(timeTv);
    }

    /**
     * 根据时长计算出音频气泡长度
     */
    private int getVoiceMessageWidthByDuration(int maxWidth, long duration) {
        // A zero or negative duration gets the full width.
        if (duration <= 0) {
            return maxWidth;
        }
        // Logistic curve centred on 10: duration 10 gives 0.5, 1 gives about 0.29 and 30 about
        // 0.88, so longer clips approach maxWidth.
        double r = 1.0f / (1.0f + Math.exp(-0.1 * (duration - 10)));
        if (r > 0 && r <= 1) {
            return (int) (r * maxWidth);
        } else {
            return maxWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //放置语音播放icon
        int playLeft;
        // Child coordinates are relative to this view, so positions start at 0 and the l, t, r, b
        // arguments are not needed.
        int playTop = (getMeasuredHeight() - playIv.getMeasuredHeight()) / 2;
        playLeft = 0;
        playIv.layout(playLeft, playTop, playLeft + playIv.getMeasuredWidth(),
                playTop + playIv.getMeasuredHeight());

        //放置音频背景
        int voiceLeft;
        int voiceTop = (getMeasuredHeight() - voiceIv.getMeasuredHeight()) / 2;
        // The voice image starts after the play icon plus the 5dp gap.
        voiceLeft = playLeft + playIv.getMeasuredWidth() + voiceIvMarginStart;
        voiceIv.layout(voiceLeft, voiceTop, voiceLeft + voiceIv.getMeasuredWidth(),
                voiceTop + voiceIv.getMeasuredHeight());

        // A hidden time text is not laid out; its 5dp gap matches the one counted in onMeasure.
        if (timeTv.getVisibility() == VISIBLE) {
            int voiceTvMarginStart = DisplayUtil.dp(5f);
            int voiceTvLeft;
            int voiceTvTop = (getMeasuredHeight() - timeTv.getMeasuredHeight()) / 2;
            voiceTvLeft = voiceLeft + voiceIv.getMeasuredWidth() + voiceTvMarginStart;
            timeTv.layout(voiceTvLeft, voiceTvTop, voiceTvLeft + timeTv.getMeasuredWidth(),
                    voiceTvTop + timeTv.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The play icon is measured to exactly its fixed 24dp layout params.
        playIv.measure(MeasureSpec.makeMeasureSpec(playIv.getLayoutParams().width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(playIv.getLayoutParams().height, MeasureSpec.EXACTLY));

        // Space left for the voice image: the offered width minus the play icon and its gap, and,
        // when shown, the time text and its gap.
        int totalMaxWidth = widthSize;
        totalMaxWidth -= voiceIvMarginStart;//减去间距
        totalMaxWidth -= playIv.getMeasuredWidth();


        int voiceTvWidth = 0;
        int voiceTvMarginStart = 0;
        if (timeTv.getVisibility() == VISIBLE) {//判断是否显示timeTv，是获取间距
            voiceTvMarginStart = DisplayUtil.dp(5f);
            // The time text may grow up to the screen size, so it keeps its natural width.
            timeTv.measure(MeasureSpec.makeMeasureSpec(DisplayUtil.screenWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(DisplayUtil.screenHeight(), MeasureSpec.AT_MOST));
            voiceTvWidth = timeTv.getMeasuredWidth();

            totalMaxWidth -= voiceTvWidth;
            totalMaxWidth -= voiceTvMarginStart;
        }

        // Clamped to 52..160dp before the duration curve is applied.
        totalMaxWidth = Math.min(Math.max(totalMaxWidth, voiceMinWidth), voiceMaxWidth);

        int voiceIvWidth = totalMaxWidth;
        // EXACTLY uses the whole clamped width, AT_MOST scales it by the duration curve, and
        // UNSPECIFIED ignores the offered size and scales voiceMaxWidth instead. With plenty of
        // room in AT_MOST, 160dp times 0.5 at duration 10 gives 80dp.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                voiceIvWidth = getVoiceMessageWidthByDuration(voiceIvWidth, duration);
                break;
            default:
                voiceIvWidth = getVoiceMessageWidthByDuration(voiceMaxWidth, duration);
                break;
        }
        // Short clips are raised to the minimum: duration 1 gives about 0.29 × 160dp ≈ 46dp, which
        // becomes 52dp.
        voiceIvWidth = Math.max(voiceIvWidth, voiceMinWidth);

        voiceIv.measure(MeasureSpec.makeMeasureSpec(voiceIvWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DisplayUtil.screenHeight(), MeasureSpec.AT_MOST));


        // The measured width is the sum of the children and gaps and the height is the tallest
        // child, not widthSize, even in EXACTLY mode.
        int w = 0;
        w += playIv.getMeasuredWidth();
        w += voiceIvMarginStart;
        w += voiceIv.getMeasuredWidth();
        int h = Math.max(playIv.getMeasuredHeight(), voiceIv.getMeasuredHeight());

        if (timeTv.getVisibility() == VISIBLE) {
            w += voiceTvMarginStart;
            w += timeTv.getMeasuredWidth();
            h = Math.max(h, timeTv.getMeasuredHeight());
        }

        setMeasuredDimension(w, h);
    }

    /**
     * Only stores the value; nothing here requests a new layout, so the width changes on the next
     * measure pass.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
