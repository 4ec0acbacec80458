/*
 * Builds the table that turns a message item type into a layout and a view holder for the message
 * list. The integer ITEM_ constants are the keys, and createConfig fills one SparseArray with a
 * Resources pair for each registered type, then hands back that same array. It also caches the
 * screen width once at construction and serves it from getScreenWidth. The class stays abstract:
 * every click, resend, download and notify callback declared by IConfig is left to a subclass,
 * which supplies the context and listeners through the constructor.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.config;

import android.content.Context;
import android.util.SparseArray;

import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultEvaluateMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultFileMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultInfoCollectionMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftGoodsMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapCouponMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapGiftCardMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapLinkMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapOrderMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapProductListMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultLeftNapProductMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultReceiveTextAndMoreImageHolderNew;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultRightAdidasOrderMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultRightAdidasProductMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultRightNapGiftCardMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultRightNapOrderMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultRightNapProductMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultSurveyMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultSystemMessageHolder2;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.DefaultWebMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftImageMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftRobotVideoMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftRobotVoiceMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftTextAndImageMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftTextMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftVideoMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivLeftVoiceMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivRightImageMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivRightTextMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivRightVideoMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.holder.LivRightVoiceMessageHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.RichTextClickListener;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DefaultConfig配置对象
 */
public abstract class DefaultConfig extends IConfig {
    //以下整型常量用于ItemType
    public static final int ITEM_SYSTEM = 5;// 系统通知
    /**
     * Each value must stay distinct from every other ITEM_ constant because it is a SparseArray
     * key in createConfig. Two constants sharing a value would make the later put replace the
     * earlier pair.
     */
    public static final int ITEM_RECEIVE_FILE = 6;// 文件消息(收)
    public static final int ITEM_RECEIVE_TEXT_IMAGE_NEW = 12;// 文本消息(收) 图文混排
    public static final int ITEM_RECEIVE_TEXT_MORE_IMAGE_NEW = 13;// 文本消息(收) 前文后多图
    public static final int ITEM_WEB_NEW = 18;// 链接消息(收)
    public static final int ITEM_INFO_COLLECTION = 20;// 信息收集消息(收)
    public static final int ITEM_EVALUATE_NEW = 19;// 评价语消息(收)
    /**
     * The first-generation types 8 to 11 and 14 to 17 get no entry in createConfig, so looking
     * them up in the returned array yields null. Text, image, video and voice are registered under
     * the _2 constants 21 to 28 instead.
     */
    public static final int ITEM_RECEIVE_IMAGE_NEW = 11;// 图片消息(收)
    public static final int ITEM_SEND_IMAGE_NEW = 10;// 图片消息(发)
    public static final int ITEM_SEND_TEXT_NEW = 8;// 文本消息(发)
    public static final int ITEM_RECEIVE_TEXT_NEW = 9;// 文本消息(收)
    public static final int ITEM_SEND_VIDEO_NEW = 16;// 视频消息(发)
    public static final int ITEM_RECEIVE_VIDEO_NEW = 17;// 视频消息(收)
    public static final int ITEM_SEND_VOICE_NEW = 15;// 语音消息(发)
    public static final int ITEM_RECEIVE_VOICE_NEW = 14;// 语音消息(收)
    public static final int ITEM_SYSTEM_2 = 29;// 系统通知

    /**
     * Every type from 30 to 44 is registered in createConfig, each with its own layout and holder
     * class.
     */
    public static final int ITEM_GOODS_LEFT = 30;// 商品消息(收)
    public static final int ITEM_ROBOT_VIDEO_LEFT = 31; // 机器人视频
    public static final int ITEM_ROBOT_VOICE_LEFT = 32; // 机器人语音

    public static final int ITEM_NAP_PRODUCT_LEFT = 33;// 单品互动(收)
    public static final int ITEM_NAP_PRODUCT_RIGHT = 34;// 单品互动(发)
    public static final int ITEM_NAP_ORDER_LEFT = 35;// 新订单互动(收)
    public static final int ITEM_NAP_ORDER_RIGHT = 36;// 新订单互动(发)
    public static final int ITEM_NAP_COUPON_LEFT = 37;// 新的优惠券（收）
    /**
     * Gift cards run left 40 and right 39, the reverse of the product and order pairs, where the
     * left value is the lower one (33/34, 35/36).
     */
    public static final int ITEM_NAP_GIFT_CARD_LEFT = 40;// 礼品卡（收）
    public static final int ITEM_NAP_GIFT_CARD_RIGHT = 39;// 礼品卡（发）

    public static final int ITEM_SURVEY = 38;  //机器人调查问卷
    public static final int ITEM_ADIDAS_PRODUCT_RIGHT = 41; // 单品(发)
    public static final int ITEM_ADIDAS_ORDER_RIGHT = 42; // 订单(发)

    public static final int ITEM_NAP_PRODUCE_LIST_LEFT = 43;// 商品列表
    public static final int ITEM_NAP_LINK_LEFT = 44;  // 链接同步

    /**
     * From 21 the send and receive types alternate: odd values are sent and mapped to the Right
     * holders, and even values are received and mapped to the Left holders. For example, 23 goes
     * to LivRightImageMessageHolder and 24 to LivLeftImageMessageHolder.
     */
    public static final int ITEM_SEND_TEXT_NEW_2 = 21;// 文本消息(发)
    public static final int ITEM_RECEIVE_TEXT_NEW_2 = 22;// 文本消息(收)
    public static final int ITEM_SEND_IMAGE_NEW_2 = 23;// 图片消息(发)
    public static final int ITEM_RECEIVE_IMAGE_NEW_2 = 24;// 图片消息(收)
    public static final int ITEM_SEND_VIDEO_NEW_2 = 25;// 视频消息(发)
    public static final int ITEM_RECEIVE_VIDEO_NEW_2 = 26;// 视频消息(收)
    public static final int ITEM_SEND_VOICE_NEW_2 = 27;// 语音消息(发)
    public static final int ITEM_RECEIVE_VOICE_NEW_2 = 28;// 语音消息(收)

    /**
     * createConfig puts 30 types into this array, more than the initial capacity of 19, so the
     * SparseArray grows while it is filled. Because the field is final, a second createConfig call
     * reuses this instance, and each put replaces the earlier pair and holder for that key.
     */
    private final SparseArray<Resources> itemMap = new SparseArray<>(19);//使用SparseArray映射ItemType和资源实体类

    /**
     * Read once when the instance is created and never refreshed, since the field is final.
     * getScreenWidth keeps returning this value for the lifetime of the config.
     */
    private final int screenWidth = DisplayUtil.getScreenWidth();


    /**
     * Passes everything to IConfig unchanged. screenWidth is initialised only after this super
     * call returns, so anything IConfig's constructor did through the overridden getScreenWidth
     * would see 0.
     */
    public DefaultConfig(Context context, EvaluationListener listener, RichTextClickListener richTextClickListener) {
        super(context, listener, richTextClickListener);
    }

    /**
     * Each call creates new Resources objects and new holder instances, one per type. For example,
     * a received file (6) maps to the file message layout with a DefaultFileMessageHolder, and a
     * sent image (23) maps to the right image layout with a LivRightImageMessageHolder. Because
     * Resources is an inner class of IConfig, each pair is bound to this config.
     */
    @Override
    public SparseArray<Resources> createConfig() {
        //将布局资源与holder保存至实体类
        itemMap.put(ITEM_RECEIVE_FILE, new Resources(SdkConstants.Layouts.fileMessageLayout, new DefaultFileMessageHolder()));
        itemMap.put(ITEM_RECEIVE_TEXT_IMAGE_NEW, new Resources(SdkConstants.Layouts.leftTextAndImageMessageLayout, new LivLeftTextAndImageMessageHolder()));
        itemMap.put(ITEM_RECEIVE_TEXT_MORE_IMAGE_NEW, new Resources(SdkConstants.Layouts.receiveTextAndMoreImageLayout, new DefaultReceiveTextAndMoreImageHolderNew()));
        itemMap.put(ITEM_WEB_NEW, new Resources(SdkConstants.Layouts.webMessageLayout, new DefaultWebMessageHolder()));
        itemMap.put(ITEM_INFO_COLLECTION, new Resources(SdkConstants.Layouts.infoCollectionMessageLayout, new DefaultInfoCollectionMessageHolder()));
        itemMap.put(ITEM_EVALUATE_NEW, new Resources(SdkConstants.Layouts.evaluateMessageLayout, new DefaultEvaluateMessageHolder()));
        itemMap.put(ITEM_RECEIVE_IMAGE_NEW_2, new Resources(SdkConstants.Layouts.leftImageMessageLayout, new LivLeftImageMessageHolder()));
        itemMap.put(ITEM_SEND_IMAGE_NEW_2, new Resources(SdkConstants.Layouts.rightImageMessageLayout, new LivRightImageMessageHolder()));
        itemMap.put(ITEM_SEND_TEXT_NEW_2, new Resources(SdkConstants.Layouts.rightTextMessageLayout, new LivRightTextMessageHolder()));
        itemMap.put(ITEM_RECEIVE_TEXT_NEW_2, new Resources(SdkConstants.Layouts.leftTextMessageLayout, new LivLeftTextMessageHolder()));
        itemMap.put(ITEM_SEND_VIDEO_NEW_2, new Resources(SdkConstants.Layouts.rightVideoMessageLayout, new LivRightVideoMessageHolder()));
        itemMap.put(ITEM_RECEIVE_VIDEO_NEW_2, new Resources(SdkConstants.Layouts.leftVideoMessageLayout, new LivLeftVideoMessageHolder()));
        itemMap.put(ITEM_SEND_VOICE_NEW_2, new Resources(SdkConstants.Layouts.rightVoiceMessageLayout, new LivRightVoiceMessageHolder()));
        itemMap.put(ITEM_RECEIVE_VOICE_NEW_2, new Resources(SdkConstants.Layouts.leftVoiceMessageLayout, new LivLeftVoiceMessageHolder()));
        // System notices are registered only under ITEM_SYSTEM_2 (29); ITEM_SYSTEM (5) has no
        // entry.
        itemMap.put(ITEM_SYSTEM_2, new Resources(SdkConstants.Layouts.systemMessage2Layout, new DefaultSystemMessageHolder2()));

        itemMap.put(ITEM_GOODS_LEFT, new Resources(SdkConstants.Layouts.leftGoodsMessageLayout, new DefaultLeftGoodsMessageHolder()));
        itemMap.put(ITEM_ROBOT_VIDEO_LEFT, new Resources(SdkConstants.Layouts.leftRobotVideoMessageLayout, new LivLeftRobotVideoMessageHolder()));
        itemMap.put(ITEM_ROBOT_VOICE_LEFT, new Resources(SdkConstants.Layouts.leftRobotVoiceMessageLayout, new LivLeftRobotVoiceMessageHolder()));

        //单品互动
        itemMap.put(ITEM_NAP_PRODUCT_LEFT, new Resources(SdkConstants.Layouts.leftProductMessageLayout, new DefaultLeftNapProductMessageHolder()));
        itemMap.put(ITEM_NAP_PRODUCT_RIGHT, new Resources(SdkConstants.Layouts.rightProductMessageLayout, new DefaultRightNapProductMessageHolder()));

        //订单互动
        itemMap.put(ITEM_NAP_ORDER_LEFT, new Resources(SdkConstants.Layouts.leftOrderMessageLayout, new DefaultLeftNapOrderMessageHolder()));
        itemMap.put(ITEM_NAP_ORDER_RIGHT, new Resources(SdkConstants.Layouts.rightOrderMessageLayout, new DefaultRightNapOrderMessageHolder()));

        // 新优惠券（收）
        itemMap.put(ITEM_NAP_COUPON_LEFT, new Resources(SdkConstants.Layouts.leftCouponMessageLayout, new DefaultLeftNapCouponMessageHolder()));

        //  礼品卡
        itemMap.put(ITEM_NAP_GIFT_CARD_RIGHT, new Resources(SdkConstants.Layouts.rightGiftCardMessageLayout, new DefaultRightNapGiftCardMessageHolder()));
        itemMap.put(ITEM_NAP_GIFT_CARD_LEFT, new Resources(SdkConstants.Layouts.leftGiftCardMessageLayout, new DefaultLeftNapGiftCardMessageHolder()));

        // 商品列表信息
        itemMap.put(ITEM_NAP_PRODUCE_LIST_LEFT, new Resources(SdkConstants.Layouts.leftProductListMessageLayout, new DefaultLeftNapProductListMessageHolder()));

        // 链接同步
        itemMap.put(ITEM_NAP_LINK_LEFT, new Resources(SdkConstants.Layouts.leftLinkMessageLayout, new DefaultLeftNapLinkMessageHolder()));

        // 机器人 调查问卷消息
        itemMap.put(ITEM_SURVEY, new Resources(SdkConstants.Layouts.surveyMessageLayout, new DefaultSurveyMessageHolder()));

        // The right-side card types 41 and 42 use their own card layouts and holders rather than
        // the product and order layouts used by 34 and 36.
        itemMap.put(ITEM_ADIDAS_PRODUCT_RIGHT, new Resources(SdkConstants.Layouts.rightProductCardMessageLayout, new DefaultRightAdidasProductMessageHolder()));
        itemMap.put(ITEM_ADIDAS_ORDER_RIGHT, new Resources(SdkConstants.Layouts.rightOrderCardMessageLayout, new DefaultRightAdidasOrderMessageHolder()));

        // Returns the field itself, so entries a caller adds or removes persist into later
        // createConfig calls, except for the keys that are put again.
        return itemMap;
    }

    /**
     * Replaces IConfig's version, which asks DisplayUtil on every call, with the width cached at
     * construction.
     */
    @Override
    public int getScreenWidth() {
        return screenWidth;
    }


    /**
     * Has no members and SOURCE retention, so it is dropped at compile time and places no check on
     * the ints it might mark.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }
}
