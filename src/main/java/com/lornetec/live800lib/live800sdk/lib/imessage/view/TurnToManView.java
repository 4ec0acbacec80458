/*
 * A container that inflates a layout holding one text view inside an inner LinearLayout, and shows
 * a text string. Its overall width can be capped with setMaxWidthPixels, which onMeasure applies
 * before the normal measure pass. Separately, setMax caps only the text view. The custom
 * setLayoutParams overload sends layout params to the inner layout instead of to this view.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800sdk.SdkConstants;

public class TurnToManView extends LinearLayout {


    TextView textView;

    private LinearLayout ll;


    /**
     * A cap in pixels for this view's width; -1 or any value of zero or less means no cap.
     */
    private int maxWidthPixels = -1;

    public TurnToManView(Context context) {
        super(context);
        initView(context);
    }

    public TurnToManView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TurnToManView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * 初始化UI
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(SdkConstants.layoutEnterSet.turnToManLayout, this);
        textView = view.findViewById(SdkConstants.idEnterSet.textViewId);
        ll = view.findViewById(SdkConstants.idEnterSet.llId);
    }

    /**
     * 最大宽度
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cap applies only when it is smaller than the offered size. For example, an offered
        // 1080 with a cap of 800 is measured at 800, and the original measure mode is kept.
        if (maxWidthPixels > 0 && maxWidthPixels < widthSize) {
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPixels, widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * LayoutParams here means LinearLayout.LayoutParams, so this overloads View.setLayoutParams
     * rather than overriding it. Calls with that static type resize the inner layout, not this
     * view.
     */
    public void setLayoutParams(LayoutParams params) {
        ll.setLayoutParams(params);
    }

    /**
     * Limits only the inner text view, independent of the whole-view cap in maxWidthPixels.
     */
    public void setMax(int max) {
        textView.setMaxWidth(max);
    }

    public void setMaxWidthPixels(int maxWidthPixels) {
        this.maxWidthPixels = maxWidthPixels;
    }


    public void setText(String turnToManString) {
        textView.setText(turnToManString);
    }
}
