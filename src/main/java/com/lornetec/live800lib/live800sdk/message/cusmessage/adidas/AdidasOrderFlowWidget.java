/*
 * Shows a floating order card with an image, a title, a formatted order id and total price, plus
 * close and send buttons. Every constructor inflates the layout into the widget. bind must run
 * before the buttons do anything, since it installs the click handlers and fills the views from an
 * AdidasOrder. Close only hides the widget, while send reports the order to the listener and
 * leaves the widget visible.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.adidas;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.Glide;

public class AdidasOrderFlowWidget extends FrameLayout {

    private ImageView productIv;
    private ImageView closeIv;
    private TextView orderIdTv;
    private TextView totalPriceTv;

    private TextView orderTopTv;
    private Button sendBtn;

    /**
     * Looked up at click time, so it may be set before or after bind; with no listener, a send
     * click does nothing.
     */
    private OnSendButtonClickListener onSendButtonClickListener;


    public AdidasOrderFlowWidget(Context context) {
        super(context);
        init(context);
    }

    public AdidasOrderFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdidasOrderFlowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflating with this as the root attaches the layout directly to the widget, so the views
        // are found under it.
        View v = LayoutInflater.from(context).inflate(SdkConstants.FirstCodeSet.adidasOrderFlowWidgetLayout, this);
        orderIdTv = v.findViewById(SdkConstants.SecondCodeSet.orderIdText);
        orderTopTv = v.findViewById(SdkConstants.SecondCodeSet.productTopText);
        productIv = v.findViewById(SdkConstants.SecondCodeSet.productImage);
        closeIv = v.findViewById(SdkConstants.SecondCodeSet.orderCloseButton);
        totalPriceTv = v.findViewById(SdkConstants.SecondCodeSet.totalPriceText);
        sendBtn = v.findViewById(SdkConstants.SecondCodeSet.orderSendButton);
    }


    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        this.onSendButtonClickListener = onSendButtonClickListener;

    }

    public void bind(Activity activity, final AdidasOrder order) {
        // If the image fails to load, a plain color drawable is shown instead.
        Glide.with(activity).load(order.getImgUrl()).centerCrop().error(new ColorDrawable(Color.parseColor("#f0f0f0"))).into(productIv);

        // Each bind replaces both click handlers, so clicks report the order from the latest bind.
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSendButtonClickListener != null){
                    onSendButtonClickListener.onClicked(AdidasOrderFlowWidget.this, order);
                }

            }
        });
        Resources res = getResources();

        // The order id and total price go through format string resources, with the raw value as
        // the argument.
        orderIdTv.setText(res.getString(SdkConstants.IntConstantsH.orderIdFormat, order.getOrderId()));

        orderTopTv.setText(order.getTitle());
        totalPriceTv.setText(res.getString(SdkConstants.IntConstantsH.totalPriceFormat, order.getTotalPrice()));
    }
    public interface OnSendButtonClickListener {
        void onClicked(AdidasOrderFlowWidget widget, AdidasOrder order);
    }


}
