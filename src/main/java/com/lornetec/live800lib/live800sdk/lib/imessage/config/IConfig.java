/*
 * Base configuration for the chat message list. It keeps the context, the evaluation and rich-text
 * listeners and an optional focus listener for collection input, and it declares abstract
 * callbacks for clicks, file loading, resends, survey updates and list refreshes. A subclass
 * provides createConfig, which maps item types to Resources pairs of a layout id and an IHolder,
 * and it may override getScreenWidth.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.config;

import android.content.Context;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.lornetec.live800lib.live800sdk.lib.imessage.holder.IHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultFileMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultImageMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultVideoMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultVoiceMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IFileMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.RichTextClickListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSurveyMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVProductInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;

public abstract class IConfig {

    /**
     * Public and non-final, so outside code can reassign it; getContext returns whatever is
     * currently stored.
     */
    public Context context;

    private EvaluationListener evaluationListener;//评价语监听实体类

    private RichTextClickListener richTextClickListener;//图文混排监听实体类

    /**
     * Not set by the constructor, so it stays null until setCollectionEditTextFocusChangeListener
     * is called, and callers of the getter must handle null.
     */
    private View.OnFocusChangeListener collectionEditTextFocusChangeListener;

    /**
     * Stores the arguments without null checks; any of them may be null, and the matching getter
     * then returns null.
     */
    public IConfig(Context context, EvaluationListener listener, RichTextClickListener clickListener) {
        this.context = context;
        this.evaluationListener = listener;
        this.richTextClickListener = clickListener;
    }

    /**
     * DefaultConfig's implementation returns the same array instance on every call rather than a
     * fresh table.
     */
    public abstract SparseArray<Resources> createConfig();

    public abstract void reReceiveMediaMessage(int position, IFileMessage message);

    public abstract void onVoiceMessageClick(long duration);

    public abstract void onImageMessageClick(String url);

    public abstract void onClickUrl(String msgType, String url);

    public abstract void onVideoMessageClickListener(String url, int width, int height);

    public abstract void onVideoMessageClick2(long length, String url, String type);

    public abstract SpannableString onContent2EmoticonContentListen(String message);

    public abstract void notifyDataSetChanged();

    public abstract void onClickGoodsMessage(View word, LIVProductInfo product);

    public abstract void downFile(DefaultFileMessage message, int position);

    public abstract void loadDisplayFile(ImageView fileDisplay, String path, int position);

    public abstract void onFileMessageClick(String url);

    public abstract void reSendTextMessage(long autoId, String liveChatVisitorInfo, DefaultTextMessage1 message);

    public abstract void reSendVoiceMessage(long autoId, String liveChatVisitorInfo, long duration, DefaultVoiceMessage1 message);

    public abstract void reSendImageMessage(long autoId, String liveChatVisitorInfo, DefaultImageMessage1 message);

    public abstract void reSendVideoMessage(long autoId, String liveChatVisitorInfo, String videoUrl, String localFilePath, int videoWidth, int videoWeight, DefaultVideoMessage1 message);

    public abstract void reSendCustomMessage(long autoId, IMessage message);

    public abstract void notifySurveyItemChanged(long autoId);

    public abstract void onSurveyClick(long autoId, LIVChatSurveyMessage liveChatSurveyMessage);

    public abstract void onCustomMessageClicked(View view, String type);

    public abstract void onRelatedIssuesListenerClickItem(String evaluationContent);

    public abstract void onLinkSynchronizationClickItem(String url);

    public abstract void onEvaluateMessageClick(int state, String url, String evaluationContent);

    public abstract ChatUIConfig getChatUIConfig();

    public abstract void onClickProductLink();

    public abstract void onTurnToManListener(RoutingInfo routingInfo);

    public abstract void onClickBlank();

    public void setCollectionEditTextFocusChangeListener(View.OnFocusChangeListener collectionEditTextFocusChangeListener) {
        this.collectionEditTextFocusChangeListener = collectionEditTextFocusChangeListener;
    }

    public View.OnFocusChangeListener getCollectionEditTextFocusChangeListener() {
        return collectionEditTextFocusChangeListener;
    }

    /**
     * RecyclerAdapter 调用的实体类
     */
    public class Resources {
        private int layoutResId;//用于加载布局
        private IHolder IHolder;//用于加载并实例化holder

        /**
         * As a non-static inner class, Resources can only be constructed through an IConfig
         * instance and keeps a reference to it, as happens in DefaultConfig.createConfig.
         */
        public Resources(int layoutResId, IHolder IHolder) {
            this.layoutResId = layoutResId;
            this.IHolder = IHolder;
        }

        public IHolder getIHolder() {
            return IHolder;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        /**
         * These setters change an existing entry in place, so a map that already holds this object
         * hands out the new holder or layout for that type without another put.
         */
        public void setIHolder(IHolder holder) {
            this.IHolder = holder;
        }

        public void setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
        }
    }

    public Context getContext() {
        return context;
    }

    public EvaluationListener getEvaluationListener() {
        return evaluationListener;
    }


    public RichTextClickListener getRichTextClickListener() {
        return richTextClickListener;
    }


    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Asks DisplayUtil on every call instead of caching; DefaultConfig overrides this with a
        // value read once at construction.
        return com.lornetec.live800lib.util.DisplayUtil.getScreenWidth();
    }

}
