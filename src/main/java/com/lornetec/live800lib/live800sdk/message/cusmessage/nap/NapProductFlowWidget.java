/*
 * Shows a dismissible product card with a send button. Each constructor inflates the layout into
 * the widget and caches its child views through init. bind then fills those views from a
 * NapProduct, loading the image with Glide and formatting the prices, and wires up the close and
 * send clicks. Either click hides the widget and then notifies its listener if one is registered;
 * the send listener also receives the bound product. The listener fields are read only when a
 * click happens, so they can be set before or after bind.
 */
package com.lornetec.live800lib.live800sdk.message.cusmessage.nap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.message.cusmessage.LivTypeFace;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.Glide;

import java.util.Locale;

/**
 * 带发送按钮的产品卡片组件
 */

public class NapProductFlowWidget extends RelativeLayout {
    private ImageView closeIv;
    private TextView discountPriceTv;
    /**
     * May be null; a click then only hides the widget.
     */
    private OnCloseListener onCloseListener;
    private OnSendButtonClickListener onSendButtonClickListener;
    private TextView originalPriceTv;
    private TextView productInfoTv;
    private ImageView productIv;
    private TextView productNameTv;
    private TextView productTopTv;
    private Button sendBtn;

    public NapProductFlowWidget(Context context) {
        super(context);
        // Every constructor runs init so the view fields exist before bind is called.
        init(context);
    }

    public NapProductFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NapProductFlowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Hides the original price entirely (GONE) when it is empty, and strikes it through whenever a
     * discount exists. An empty discount becomes INVISIBLE, which keeps its space. For example,
     * sign "$", original "20" and discount "15" show a struck "$20" next to "$15".
     */
    private void bindPrice(TextView textView_price, TextView textView_discount, NapProduct p) {
        textView_price.setTypeface(LivTypeFace.getTypeface(p.getPriceFont()));
        textView_discount.setTypeface(LivTypeFace.getTypeface(p.getPriceFont()));
        if (TextUtils.isEmpty(p.getOriginalPrice())) {
            textView_price.setVisibility(View.GONE);
        } else {
            textView_price.setVisibility(View.VISIBLE);
            // Plain concatenation of the sign and the amount: sign "¥" and amount "99" give "¥99".
            String price = String.format(Locale.CHINA, "%s%s", p.getCurrencySign(), p.getOriginalPrice());
            if (TextUtils.isEmpty(p.getDiscountPrice())) {
                textView_price.setText(price);
            } else {
                SpannableString ss = new SpannableString(price);
                StrikethroughSpan span = new StrikethroughSpan();
                // The span covers the whole text from 0 to its length, so the sign is struck
                // through as well.
                ss.setSpan(span, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView_price.setText(ss);
            }
        }
        if (TextUtils.isEmpty(p.getDiscountPrice())) {
            // Clears the text so a widget bound again does not keep an earlier product's discount.
            textView_discount.setText("");
            textView_discount.setVisibility(View.INVISIBLE);
        } else {
            textView_discount.setVisibility(View.VISIBLE);
            String discount = String.format(Locale.CHINA, "%s%s", p.getCurrencySign(), p.getDiscountPrice());
            textView_discount.setText(discount);
        }
    }

    public void bind(Activity activity, final NapProduct p) {
        // If the load fails, a solid light grey drawable fills the image view.
        Glide.with(activity).load(p.getProductImg()).centerCrop().error(new ColorDrawable(Color.parseColor("#f0f0f0"))).into(this.productIv);
        this.productTopTv.setText(p.getTopInfo());
        if (!TextUtils.isEmpty(p.getProductName())) {
            // The name is upper-cased in the default locale. The font is applied only here, so an
            // empty name keeps whatever typeface the view already had.
            this.productNameTv.setText(p.getProductName().toUpperCase());
            this.productNameTv.setTypeface(LivTypeFace.getTypeface(p.getProductNameFont()));
        } else {
            // Clears the text so an earlier bind's name does not remain.
            this.productNameTv.setText("");
        }
        productInfoTv.setText(p.getProductInfo());
        productInfoTv.setTypeface(LivTypeFace.getTypeface(p.getProductInfoFont()));
        this.bindPrice(this.originalPriceTv, this.discountPriceTv, p);
        // Each bind replaces the previous click listener, so only the latest product is wired.
        this.closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NapProductFlowWidget.this.setVisibility(View.GONE);
                if (NapProductFlowWidget.this.onCloseListener != null) {
                    NapProductFlowWidget.this.onCloseListener.onClose(NapProductFlowWidget.this);
                }
            }
        });
        this.sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NapProductFlowWidget.this.setVisibility(View.GONE);
                if (NapProductFlowWidget.this.onSendButtonClickListener != null) {
                    // p is the final parameter captured from this bind call, so the listener
                    // receives the product that was last bound.
                    NapProductFlowWidget.this.onSendButtonClickListener.onClicked(NapProductFlowWidget.this, p);
                }
            }
        });
    }

    void init(Context context) {
        // Passing this as the root attaches the inflated layout to the widget and returns the
        // widget itself, so the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(SdkConstants.FirstCodeSet.productFlowWidget,this);

        productIv = (ImageView) rootView.findViewById(SdkConstants.SecondCodeSet.productImage);
        productTopTv = (TextView) rootView.findViewById(SdkConstants.SecondCodeSet.productTop);
        closeIv = (ImageView) rootView.findViewById(SdkConstants.SecondCodeSet.productClose);
        productNameTv = (TextView) rootView.findViewById(SdkConstants.SecondCodeSet.productName);
        productInfoTv = (TextView) rootView.findViewById(SdkConstants.SecondCodeSet.productInfo);
        originalPriceTv = (TextView) rootView.findViewById(SdkConstants.SecondCodeSet.productOriginalPrice);
        discountPriceTv = (TextView) rootView.findViewById(SdkConstants.SecondCodeSet.productDiscountPrice);
        sendBtn = (Button) rootView.findViewById(SdkConstants.SecondCodeSet.productSend);

    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        this.onSendButtonClickListener = onSendButtonClickListener;
    }

    /**
     * Called after the close icon has already hidden the widget.
     */
    public interface OnCloseListener {
        void onClose(NapProductFlowWidget napProductFlowWidget);
    }

    /**
     * Called after the send button has already hidden the widget, with the product from the latest
     * bind.
     */
    public interface OnSendButtonClickListener {
        void onClicked(NapProductFlowWidget napProductFlowWidget, NapProduct napProduct);
    }
}
