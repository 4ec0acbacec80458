/*
 * Shows a row of tappable text bubbles, one per FlowLayoutBean, inside a LinearLayout inflated
 * from flow_layout. Each bubble is built from its bean's content and reports that bean to the
 * registered FlowLayoutClickListener when clicked. removeAllViews clears only those bubbles and
 * leaves the inflated layout in place.
 */
package com.lornetec.live800lib.live800sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800lib.sdk.manager.SdkManager;
import com.lornetec.live800sdk.SdkConstants;

public class FlowLayout extends RelativeLayout {
    public static int LABELTYPE_SEND_MESSAGE = 0;
    public static int LABELTYPE_JUMP_LINK = 1;
    private Context context;
    private FlowLayoutClickListener clickListener;
    private LinearLayout linearLayout;

    public FlowLayout(Context context) {
        super(context);
        initView(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        // Kept so that addView can create TextViews later.
        this.context = context;
        this.setBackground(null);
        // Inflating with this as the root attaches the layout as a child, so the bubbles go into
        // the inner LinearLayout, not directly into this view.
        View view = LayoutInflater.from(context).inflate(SdkConstants.layout.flow_layout, this);
        linearLayout = (LinearLayout) view.findViewById(SdkConstants.id.ll_flow_content);
        // The background colour comes from the SDK config and is read only once, here at
        // construction.
        view.setBackgroundColor(SdkManager.getInstance().getConfig().getLIVBackgroundColor());
    }

    /**
     * Overloads rather than overrides ViewGroup.addView: it takes a bean, builds a bubble from its
     * content and appends it to the inner LinearLayout.
     */
    public void addView(final FlowLayoutBean flowLayoutBean){
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // An 8dp left margin spaces the bubbles apart, with 7dp above and below and no right
        // margin.
        params.setMargins(DisplayUtil.dp(8), DisplayUtil.dp(7f), DisplayUtil.dp(0), DisplayUtil.dp(7f));
        textView.setLayoutParams(params);
        textView.setText(flowLayoutBean.getContent());

        textView.setLayoutParams(params);
        // 气泡的背景色
        textView.setBackgroundResource(SdkConstants.drawable.textview_bubble);
        // 文字颜色（目前hardcode）
        textView.setTextColor(Color.parseColor("#333333"));
        // TextView reads this size as 12sp.
        textView.setTextSize(12);
        textView.setPadding(DisplayUtil.dp(12f), DisplayUtil.dp(7f), DisplayUtil.dp(12f), DisplayUtil.dp(7f));

        linearLayout.addView(textView);

        // The bean is captured so each bubble reports its own data; the listener is read at click
        // time, so one set after adding bubbles still gets the clicks.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(flowLayoutBean);
                }
            }
        });
    }

    @Override
    public void removeAllViews() {
        // The null check covers calls made before initView has bound linearLayout.
        if(linearLayout != null){
            linearLayout.removeAllViews();
        }
    }

    public void setClickListener(FlowLayoutClickListener clickListener){
        this.clickListener = clickListener;
    }
}
