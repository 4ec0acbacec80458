/*
 * Fills one chat row for a left-side message with a lead picture and caption followed by a list of
 * further picture-and-text items. It applies the same one-minute timestamp rule, sizes the lead
 * picture to 16:9 from the screen width, binds optional related questions, then fills a nested
 * list. Each bind builds a new MoreRelatedIssuesAdapter over the message's item data and routes
 * its image loading and link taps back to iConfig, the same two calls the lead picture uses. The
 * avatar flag is fixed to false.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.listener.LoadDisplayListener;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultMoreImageAndTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.ListViewForScrollView;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.MoreRelatedIssuesAdapter;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

/**
 * 左边多图消息装配器
 */
public class LivLeftTextAndMoreImageMessageHolder extends IHolder<DefaultMoreImageAndTextMessage1> {
    @Override
    public void bind(BaseViewHolder holder, final DefaultMoreImageAndTextMessage1 defaultMoreImageAndTextMessage1, final IConfig iConfig, List<IMessage> iMessages) {
        LivLeftMessageLayout leftMessageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.id.left_message_layout);
        ImageView imageView = (ImageView) holder.getView(SdkConstants.id.image_text_image);
        TextView contentView = (TextView) holder.getView(SdkConstants.id.image_text_content);
        LinearLayout layout = (LinearLayout) holder.getView(SdkConstants.id.image_text_layout);
        leftMessageLayout.bindLeftAvatar(defaultMoreImageAndTextMessage1.getOperatorId(), false);
        int position = holder.getPosition();
        // The first row always shows its time; later rows show it only when the gap to the message
        // just above exceeds 60 000 ms or the message forces it, so a gap of exactly one minute
        // hides it.
        if (position == 0) {
            leftMessageLayout.showMessageTime(true);
            leftMessageLayout.setMessageTime(defaultMoreImageAndTextMessage1.getCreateTime());
        } else {
            IMessage lastMessage = iMessages.get(position - 1);
            // 如果时间超过一分钟显示时间
            if (defaultMoreImageAndTextMessage1.getCreateTime() - lastMessage.getCreateTime() > 60 * 1000 ||
                    defaultMoreImageAndTextMessage1.isForceDisplayTimestamp()) {
                leftMessageLayout.showMessageTime(true);
                leftMessageLayout.setMessageTime(defaultMoreImageAndTextMessage1.getCreateTime());
            } else {
                leftMessageLayout.showMessageTime(false);
            }
        }

        //单图(图片+文字)消息 begin
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lead picture passes the message's getUrl value together with its caption to
                // iConfig.
                iConfig.onClickUrl(defaultMoreImageAndTextMessage1.getUrl(), defaultMoreImageAndTextMessage1.getContent());
            }
        });
        holder.setText(SdkConstants.id.image_text_content, defaultMoreImageAndTextMessage1.getContent());

        // Width is 60% of the screen width and the height 9/16 of that: a 720 px wide screen gives
        // a 432 by 243 px picture.
        int maxWidth = (int) (DisplayUtil.getScreenWidth() / 100.0 * 60);
        // 设置图文消息比例和文字间隔
        ViewGroup.LayoutParams lp1 = imageView.getLayoutParams();
        int height = (int) (maxWidth / 16.0 * 9);
        lp1.height = height;
        lp1.width = maxWidth;
        imageView.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = layout.getLayoutParams();
        // The caption layout takes the picture's width so both share one column width.
        lp2.width = maxWidth;
        layout.setLayoutParams(lp2);

        // 异步加载显示图片
        contentView.setText(defaultMoreImageAndTextMessage1.getContent());
        iConfig.loadDisplayFile(imageView,
                defaultMoreImageAndTextMessage1.getPath(), SdkConstants.drawable.image_placeholder);
        //单图(图片+文字)消息 end

        //关联问题项
        RelatedIssuesView2 relatedIssuesView = (RelatedIssuesView2) holder.getView(SdkConstants.id.related_issues_view);
        bindRelatedQuestions(relatedIssuesView, defaultMoreImageAndTextMessage1, iConfig);

        //多图消息设置 begin
        ListViewForScrollView listView = (ListViewForScrollView) holder.getView(SdkConstants.id.more_image_text_list);
        // A fresh adapter is created on every bind, so the list shows the items of the message now
        // bound; its callbacks only forward to iConfig, using the same placeholder as the lead
        // picture.
        MoreRelatedIssuesAdapter relatedIssuesAdapter = new MoreRelatedIssuesAdapter(listView.getContext(), defaultMoreImageAndTextMessage1.getImageAndTextData(),
                new LoadDisplayListener() {
                    @Override
                    public void LoadDisplayFile(ImageView imageView, String path) {
                        iConfig.loadDisplayFile(imageView, path, SdkConstants.drawable.image_placeholder);
                    }
                },
                new MoreRelatedIssuesAdapter.ClickUrlListener() {
                    @Override
                    public void onClickUrlListener(String url, String content) {
                        iConfig.onClickUrl(url, content);
                    }
                });
        // Setting the adapter replaces whatever list a reused row showed before.
        listView.setAdapter(relatedIssuesAdapter);
        //多图消息设置 end
    }

    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView, DefaultMoreImageAndTextMessage1 defaultMessage, final IConfig iConfig) {
        List<String> dataList = defaultMessage.getRelatedIssuesData();
        // Questions are shown only for a non-null, non-empty list; otherwise the view is hidden so
        // a reused row drops earlier questions.
        if (dataList != null && dataList.size() > 0) { //关联问题有效才显示,否则隐藏
            relatedIssuesView.setVisibility(View.VISIBLE);
            relatedIssuesView.setDescText(defaultMessage.getRelatedQuestionTips());
            relatedIssuesView.bindData(defaultMessage.getRelatedIssuesData(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String intent) {
                    iConfig.onRelatedIssuesListenerClickItem(intent);
                }
            });
        } else
            relatedIssuesView.setVisibility(View.GONE);
        // 重新设置布局参数，触发重新布局
        relatedIssuesView.setLayoutParams(relatedIssuesView.getLayoutParams());
    }
}
