/*
 * Binds a product-card chat message into a left-aligned message row. bind styles the bubble (no
 * border, fixed padding, white fill, width 264), shows or hides the timestamp by row position,
 * sets sender name and avatar, and wires a bubble click that hands the product to IConfig as a
 * JSON string. It then calls bindMessageContent, which fills image, top line, name, info and extra
 * text from the message's NapProduct and passes the two price labels to bindPrice.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.LivTypeFace;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.DefaultNapProductMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.nap.NapProduct;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.glide.Glide;

import java.util.List;
import java.util.Locale;

public class DefaultLeftNapProductMessageHolder extends IHolder<DefaultNapProductMessage> {

    /**
     * Pixel sizes are computed once, when the class loads, through DisplayUtil.dp2px and are
     * shared by every instance.
     */
    private static int dp16 = DisplayUtil.dp2px(16.0F);

    private static int dp14 = DisplayUtil.dp2px(14.0F);

    /**
     * The four values are passed as one array to the bubble layout on each bind; the last uses the
     * 14dp size and the other three use 16dp.
     */
    private static int[] bubblePadding = new int[]{dp16, dp16, dp16, dp14};

    private void bindMessageContent(BaseViewHolder holder, DefaultNapProductMessage message) {
        ImageView iv_productImg = (ImageView) holder.getView(SdkConstants.SecondCodeSet.productImage);
        TextView tv_topMessage = (TextView) holder.getView(SdkConstants.SecondCodeSet.productTopInfo);
        TextView tv_productName = (TextView) holder.getView(SdkConstants.SecondCodeSet.productName);
        TextView tv_productInfo = (TextView) holder.getView(SdkConstants.SecondCodeSet.productInfo);
        View tv_tempText = holder.getView(SdkConstants.SecondCodeSet.productTopPlaceholder);
        TextView tv_price_original = (TextView) holder.getView(SdkConstants.SecondCodeSet.productOriginalPrice);
        TextView tv_price_discount = (TextView) holder.getView(SdkConstants.SecondCodeSet.productDiscountPrice);
        TextView tv_additionalInfo = (TextView) holder.getView(SdkConstants.SecondCodeSet.productAdditionalInfo);

        // message.getProduct() is used straight away, so a message without a product fails here.
        NapProduct product = message.getProduct();
        // Loads the product image cropped to fill the view; if loading fails, a flat light-grey
        // drawable is shown instead.
        Glide.with(iv_productImg.getContext())
                .load(product.getProductImg())
                .centerCrop()
                .error(new ColorDrawable(Color.parseColor("#f0f0f0")))
                .into(iv_productImg);

        // Each branch sets both the top line and its placeholder view, so neither keeps the state
        // of an earlier bind; null or empty top info shows the placeholder.
        if (TextUtils.isEmpty(product.getTopInfo())) {
            tv_topMessage.setVisibility(View.GONE);
            tv_tempText.setVisibility(View.VISIBLE);
        } else {
            tv_topMessage.setVisibility(View.VISIBLE);
            tv_tempText.setVisibility(View.GONE);
            tv_topMessage.setText(product.getTopInfo());
        }
        // A non-empty name is shown in upper case; an empty one only clears the text, and the
        // typeface is set only when there is a name.
        if (!TextUtils.isEmpty(product.getProductName())) {
            tv_productName.setText(product.getProductName().toUpperCase());
            tv_productName.setTypeface(LivTypeFace.getTypeface(product.getProductNameFont()));
        } else {
            tv_productName.setText("");
        }
        tv_productInfo.setText(product.getProductInfo());
        tv_productInfo.setTypeface(LivTypeFace.getTypeface(product.getProductInfoFont()));

        bindPrice(tv_price_original, tv_price_discount, product);

        tv_additionalInfo.setText(product.getAdditionalInfo());
    }

    /**
     * Each label is decided separately, and the original price is struck through only when a
     * discount price exists. Example: sign "¥", original "199" and discount "99" give "¥199"
     * struck through and "¥99"; with no discount, "¥199" is plain and the discount label is
     * hidden.
     */
    private void bindPrice(TextView tv_original, TextView tv_discount, NapProduct product) {
        tv_original.setTypeface(LivTypeFace.getTypeface(product.getPriceFont()));
        tv_discount.setTypeface(LivTypeFace.getTypeface(product.getPriceFont()));

        // 没有原价
        if (TextUtils.isEmpty(product.getOriginalPrice())) {
            tv_original.setVisibility(View.GONE);
        } else {
            tv_original.setVisibility(View.VISIBLE);

            //显示原价
            String content = String.format(Locale.CHINA, "%s%s", product.getCurrencySign(), product.getOriginalPrice());
            if (TextUtils.isEmpty(product.getDiscountPrice())) {
                tv_original.setText(content);
            } else {
                SpannableString ss = new SpannableString(content);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                ss.setSpan(strikethroughSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_original.setText(ss);
            }
        }

        if (TextUtils.isEmpty(product.getDiscountPrice())) {
            tv_discount.setText("");
            // INVISIBLE rather than GONE keeps the label's space in the layout while it shows
            // nothing.
            tv_discount.setVisibility(View.INVISIBLE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(String.format(Locale.CHINA, "%s%s", product.getCurrencySign(), product.getDiscountPrice()));
        }
    }

    @Override
    public void bind(BaseViewHolder holder, final DefaultNapProductMessage message, final IConfig iConfig, List<IMessage> data) {
        LivLeftMessageLayout mLeftMessageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.SecondCodeSet.messageContentLayout);
        mLeftMessageLayout.getBubbleLayout().setMessageBubbleBorderWidth(0);
        mLeftMessageLayout.getBubbleLayout().setMessageContentPadding(bubblePadding);
        mLeftMessageLayout.getBubbleLayout().setBubbleColor(Color.WHITE);

        mLeftMessageLayout.setBubbleLayoutWidth(264);

        if (super.shouldShowTime(holder.getPosition(), data)) {
            mLeftMessageLayout.showMessageTime(true);
            mLeftMessageLayout.setMessageTime(message.getCreateTime());
        } else {
            mLeftMessageLayout.showMessageTime(false);
        }

        mLeftMessageLayout.setName(message.getMsgOwnerName());
        mLeftMessageLayout.bindLeftAvatar(message.getOperatorId() , true);

        // A new listener replaces the old one on each bind; the product is turned into JSON at
        // click time, not at bind time.
        mLeftMessageLayout.getBubbleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onCustomMessageClicked(v, message.getProduct().toJSONObject().toString());
            }
        });

        bindMessageContent(holder, message);

    }

}
