/*
 * Shows a list of related-issue strings as one block of tappable, underlined text, with an
 * optional description line above it. Construction inflates the layout into this view and gives
 * the content text a movement method, so taps on the spans built later can be delivered. bindData
 * turns each string into a ClickableSpan that reports its index and text to the listener. Items
 * are joined by newline separators that carry a private LineHeightSpan, which adds extra space
 * below every line except the last.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.LinkMovementClickMethod;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class RelatedIssuesView2 extends LinearLayout {
    private TextView descTv;
    private TextView contentTv;

    public RelatedIssuesView2 (Context context){
        super(context);
        init();
    }

    public RelatedIssuesView2 (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelatedIssuesView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view, so both lookups below
        // search this view's own children.
        View root = LayoutInflater.from(getContext()).inflate(SdkConstants.layoutEnterSet.relatedIssuesLayout, this);
        descTv = root.findViewById(SdkConstants.idEnterSet.descTvId);
        contentTv = root.findViewById(SdkConstants.idEnterSet.contentTvId);
        // Without this movement method, taps on the ClickableSpans added in bindData would not
        // reach their onClick.
        contentTv.setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    /**
     * 绑定相关问题数据
     *
     * @param list             数据列表
     * @param issuesClickListener item点击listener
     */
    public void bindData(List<String> list, IssuesClickListener issuesClickListener) {
        // A null or empty list only hides the content view and returns, so text from an earlier
        // call stays in place underneath.
        if (list == null || list.size() <= 0){
            contentTv.setVisibility(View.GONE);
            return;
        }
        else {
            contentTv.setVisibility(View.VISIBLE);
        }

        // Falling back to the no-op EMPTY listener lets each span call onClick without a null
        // check.
        final IssuesClickListener clickListener = (issuesClickListener == null) ?
                IssuesClickListener.EMPTY :
                issuesClickListener;

        SpannableStringBuilder contentStrBuilder = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++){
            // Index and text are copied into final locals so each anonymous span keeps the values
            // for its own item.
            final int index = i;
            final String info = list.get(index);
            SpannableStringBuilder infoStrBuilder = new SpannableStringBuilder(info);
            infoStrBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(view, index, info);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, 0, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentStrBuilder.append(infoStrBuilder);

            // A separator follows every item except the last: ["A","B","C"] becomes "A\nB\nC" with
            // two spaced separators.
            if (i < list.size() - 1){
                SpannableString lineStr = new SpannableString("\n");
                lineStr.setSpan(new LineSpacingExtraSpan(DisplayUtil.dp2px(10.0F)), 0, lineStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentStrBuilder.append(lineStr);
            }
        }

        contentTv.setTextColor(SdkContext.getInstance().getConfig().getLIVReceivedTextMsgURLColor());
        // A fixed highlight color replaces the default tint shown while a span is pressed.
        contentTv.setHighlightColor(Color.parseColor("#FFFFFFFF"));
        contentTv.setText(contentStrBuilder);
    }

    /**
     * 设置描述说明文字
     */
    public void setDescText(String descText) {
        // Null and empty text both hide the description instead of leaving an empty line.
        if (TextUtils.isEmpty(descText)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(descText);
        }
    }

    /**
     * Makes a line taller by a fixed number of pixels, added to its descent and bottom, when that
     * line contains one of these spans.
     */
    private static class LineSpacingExtraSpan implements LineHeightSpan {

        private final int heightPixels;
        /**
         * Reusable scratch buffer that holds a copy of the current line's text on each
         * chooseHeight call.
         */
        private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        LineSpacingExtraSpan(int heightPixels) {
            this.heightPixels = heightPixels;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            // The line's text is copied with its spans, so only lines whose own characters carry
            // this span get taller. The line ending in a separator newline grows; the last item's
            // line does not.
            spannableStringBuilder.clear();
            spannableStringBuilder.append(text.subSequence(start, end));
            LineSpacingExtraSpan[] spans = spannableStringBuilder.getSpans(0,
                    spannableStringBuilder.length(), LineSpacingExtraSpan.class);
            if (spans != null && spans.length > 0) {
                fm.bottom += this.heightPixels;
                fm.descent += heightPixels;
            }
        }
    }

    /**
     * Receives the tapped view, the item's position in the bound list and the item text; EMPTY
     * does nothing.
     */
    public interface IssuesClickListener {
        void onClick(View view, int postion, String item);
        IssuesClickListener EMPTY = new IssuesClickListener() {
            @Override
            public void onClick(View view, int position, String item) {}
        };
    }
}
