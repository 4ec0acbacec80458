/*
 * Shows a floating product card with an image, a name and a price plus close and send buttons,
 * filled from an AdidasProduct by bind. Every constructor inflates the layout, but the buttons
 * only react after bind installs their handlers. Both buttons hide the widget first and then call
 * their own listener, if one is set. Close reports just the widget, while send reports the widget
 * and the bound product.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.adidas;

import android.app.Activity;
import android.content.Context;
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

public class AdidasProductFlowWidget extends FrameLayout {

    private ImageView productIv;
    private TextView productTopTv;

    private ImageView closeIv;
    private TextView priceTv;
    private Button sendBtn;

    private OnSendButtonClickListener onSendButtonClickListener;

    /**
     * Notified after the close button hides the widget. It is checked at click time, so it can be
     * set after bind.
     */
    private OnCloseListener onCloseListener;

    public AdidasProductFlowWidget(Context context) {
        super(context);
        init(context);
    }

    public AdidasProductFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdidasProductFlowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as the parent, so the layout becomes the widget's child. The close
        // and send ids used here differ from those in the order widget.
        View v = LayoutInflater.from(context).inflate(SdkConstants.FirstCodeSet.adidasProductFlowWidgetLayout, this);
        productIv = v.findViewById(SdkConstants.SecondCodeSet.productImage);
        productTopTv = v.findViewById(SdkConstants.SecondCodeSet.productTopText);
        closeIv = v.findViewById(SdkConstants.SecondCodeSet.productCloseButton);
        priceTv = v.findViewById(SdkConstants.SecondCodeSet.priceText);
        sendBtn = v.findViewById(SdkConstants.SecondCodeSet.productSendButton);
    }


    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        this.onSendButtonClickListener = onSendButtonClickListener;

    }

    public void bind(Activity activity, final AdidasProduct product) {
        // Falls back to a plain color drawable if the picture fails to load.
        Glide.with(activity).load(product.getPicUrl()).centerCrop().error(new ColorDrawable(Color.parseColor("#f0f0f0"))).into(productIv);

        productTopTv.setText(product.getName());

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (onCloseListener != null) {
                    onCloseListener.onClose(AdidasProductFlowWidget.this);
                }
            }
        });

        // Unlike the order widget, the price is shown as given, with no format resource.
        priceTv.setText(product.getPrice());

        // The handler captures the product passed to this bind; a later bind replaces it.
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (onSendButtonClickListener != null) {
                    onSendButtonClickListener.onClicked(AdidasProductFlowWidget.this, product);
                }
            }
        });
    }

    public interface OnCloseListener {
        void onClose(AdidasProductFlowWidget widget);
    }

    public interface OnSendButtonClickListener {
        void onClicked(AdidasProductFlowWidget widget, AdidasProduct product);
    }


}
