/*
 * Binds a sent order-card message shown on the right side of the chat. bind restyles the shared
 * bubble layout as a white order bubble with no border and a fixed width, shows or hides the time,
 * wires status and retry, and forwards taps with the order as JSON. bindMessageContent then fills
 * the card's image and text from the message's AdidasOrder.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.AdidasOrder;
import com.lornetec.live800lib.live800sdk.message.cusmessage.adidas.DefaultAdidasOrderMessage;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivBubbleMessageLayout;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivRightMessageLayout;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants.ConstantsGroupD;
import com.lornetec.live800sdk.SdkConstants.IntConstantsH;
import com.lornetec.live800sdk.SdkConstants.SecondCodeSet;
import com.lornetec.third.glide.Glide;

import java.util.List;

public class DefaultRightAdidasOrderMessageHolder extends IHolder<DefaultAdidasOrderMessage> {

    /**
     * A single static array of zeros shared by every instance, used to give the order bubble no
     * border.
     */
    private static int[] bubblePadding = new int[]{0, 0, 0, 0};

    @Override
    public void bind(BaseViewHolder helper, final DefaultAdidasOrderMessage defaultAdidasOrderMessage, final IConfig iConfig, List<IMessage> msgs) {
        LivRightMessageLayout livRightMessageLayout = (LivRightMessageLayout) helper.getView(SecondCodeSet.rootLayout);
        LivBubbleMessageLayout bubbleLayout = livRightMessageLayout.getBubbleLayout();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bubbleLayout.getLayoutParams();
        //修改其右边距
        marginLayoutParams.setMarginEnd(DisplayUtil.dpToPx(7));
        // The bubble resource is replaced only when it differs, so a recycled row already showing
        // the order bubble is left alone.
        if (ConstantsGroupD.orderBubble != bubbleLayout.getBubbleResourceId()) {
            bubbleLayout.setBubbleResource(ConstantsGroupD.orderBubble, null);
        }
        bubbleLayout.setMessageBubbleBorder(bubblePadding);
        bubbleLayout.setBubbleColor(Color.WHITE);

        livRightMessageLayout.setBubbleLayoutWidth(254);

        // shouldShowTime in IHolder decides from this row's position and the message list.
        if (super.shouldShowTime(helper.getPosition(), msgs)) {
            livRightMessageLayout.showMessageTime(true);
            livRightMessageLayout.setMessageTime(defaultAdidasOrderMessage.getCreateTime());
        } else {
            livRightMessageLayout.showMessageTime(false);
        }

        livRightMessageLayout.setMessageStatus(defaultAdidasOrderMessage.getMessageStatus(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying resends the custom message under its own id.
                iConfig.reSendCustomMessage(defaultAdidasOrderMessage.getId(), defaultAdidasOrderMessage);
            }
        });

        livRightMessageLayout.getBubbleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler receives the order serialized to a JSON string.
                iConfig.onCustomMessageClicked(v, defaultAdidasOrderMessage.getOrder().toJSONObject().toString());
            }
        });

        bindMessageContent(helper, defaultAdidasOrderMessage);
    }

    private void bindMessageContent(BaseViewHolder helper, DefaultAdidasOrderMessage defaultAdidasOrderMessage) {
        TextView tv_OrderId = helper.getView(SecondCodeSet.orderIdText);
        TextView tv_OrderTitle = helper.getView(SecondCodeSet.orderTitleText);
        ImageView iv_OrderImage = helper.getView(SecondCodeSet.orderImage);
        TextView tv_TotalPrice = helper.getView(SecondCodeSet.orderTotalPriceText);

        AdidasOrder order = defaultAdidasOrderMessage.getOrder();

        // The image is center-cropped, and a light grey color drawable stands in when loading
        // fails.
        Glide.with(iv_OrderImage.getContext()).load(order.getImgUrl()).centerCrop().error(new ColorDrawable(Color.parseColor("#f0f0f0"))).into(iv_OrderImage);

        Resources resources = iv_OrderImage.getContext().getResources();
        // The order id and total price are inserted into localized format strings from resources.
        tv_OrderId.setText(resources.getString(IntConstantsH.orderIdFormat, order.getOrderId()));
        tv_OrderTitle.setText(order.getTitle());
        tv_TotalPrice.setText(resources.getString(IntConstantsH.orderTotalPriceFormat, order.getTotalPrice()));
    }
}
