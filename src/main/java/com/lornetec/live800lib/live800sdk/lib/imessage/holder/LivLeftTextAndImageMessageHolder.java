/*
 * Fills one chat row for a left-side message pairing a picture with a caption: avatar and name, a
 * timestamp by a one-minute rule, a 16:9 picture sized from the screen width, the caption, and an
 * optional related-questions list. Tapping the picture passes the message's tag URL and caption to
 * iConfig, and iConfig also loads the picture file into the view with a placeholder.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.lib.imessage.adapter.BaseViewHolder;
import com.lornetec.live800lib.live800sdk.lib.imessage.config.IConfig;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.DefaultImageAndTextMessage1;
import com.lornetec.live800lib.live800sdk.lib.imessage.message.IMessage;
import com.lornetec.live800lib.live800sdk.lib.imessage.view.RelatedIssuesView2;
import com.lornetec.live800lib.live800sdk.ui.view.msg.LivLeftMessageLayout;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class LivLeftTextAndImageMessageHolder extends IHolder<DefaultImageAndTextMessage1> {

    @Override
    public void bind(BaseViewHolder holder, final DefaultImageAndTextMessage1 defaultImageAndTextMessage1, final IConfig iConfig, List<IMessage> iMessages) {
        LivLeftMessageLayout leftMessageLayout = (LivLeftMessageLayout) holder.getView(SdkConstants.id.left_message_layout);
        ImageView imageView = (ImageView) holder.getView(SdkConstants.id.image_text_image);
        TextView contentView = (TextView) holder.getView(SdkConstants.id.image_text_content);
        LinearLayout layout = (LinearLayout) holder.getView(SdkConstants.id.image_text_layout);
        leftMessageLayout.bindLeftAvatar(defaultImageAndTextMessage1.getOperatorId(), defaultImageAndTextMessage1.isOperatorMsg());
        int position = holder.getPosition();
        // The first row always shows its time; later rows show it when more than 60 000 ms passed
        // since the message just above in iMessages, or when the message forces it, so a 30 s gap
        // hides the time.
        if (position == 0) {
            leftMessageLayout.showMessageTime(true);
            leftMessageLayout.setMessageTime(defaultImageAndTextMessage1.getCreateTime());
        } else {
            IMessage lastMessage = iMessages.get(position - 1);
            // 如果时间超过一分钟显示时间
            if (defaultImageAndTextMessage1.getCreateTime() - lastMessage.getCreateTime() > 60 * 1000 ||
                    defaultImageAndTextMessage1.isForceDisplayTimestamp()) {
                leftMessageLayout.showMessageTime(true);
                leftMessageLayout.setMessageTime(defaultImageAndTextMessage1.getCreateTime());
            } else {
                leftMessageLayout.showMessageTime(false);
            }
        }


        leftMessageLayout.setName(defaultImageAndTextMessage1.getMsgOwnerName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfig.onClickUrl(defaultImageAndTextMessage1.getTagUrl(),defaultImageAndTextMessage1.getContent());
            }
        });
        holder.setText(SdkConstants.id.image_text_content, defaultImageAndTextMessage1.getContent());

        // Width is 60% of the screen width in pixels and the height is 9/16 of that: a 1080 px
        // wide screen gives 648 px by 364 px, the 364.5 being truncated.
        int maxWidth = (int) (DisplayUtil.getScreenWidth() / 100.0 * 60);
        // 设置图文消息比例和文字间隔
        ViewGroup.LayoutParams lp1 = imageView.getLayoutParams();
        int height = (int) (maxWidth / 16.0 * 9);
        lp1.height = height;
        lp1.width = maxWidth;
        imageView.setLayoutParams(lp1);

        ViewGroup.LayoutParams lp2 = layout.getLayoutParams();
        // The enclosing layout gets the same width, so the caption block is exactly as wide as the
        // picture.
        lp2.width = maxWidth;
        layout.setLayoutParams(lp2);

        // 异步加载显示图片
        contentView.setText(defaultImageAndTextMessage1.getContent());
        // Path and placeholder go to iConfig, which decides how the file is fetched and shown in
        // the view.
        iConfig.loadDisplayFile(imageView,
                defaultImageAndTextMessage1.getPath(), SdkConstants.drawable.image_placeholder);

        RelatedIssuesView2 relatedIssuesView = (RelatedIssuesView2) holder.getView(SdkConstants.id.related_issues_view);
        bindRelatedQuestions(relatedIssuesView, defaultImageAndTextMessage1, iConfig);
    }

    /**
     * 关联问题绘制
     *
     * @param defaultMessage The message that is related quesitons
     * @param iConfig        hold the related questions bindData
     */
    private void bindRelatedQuestions(RelatedIssuesView2 relatedIssuesView, DefaultImageAndTextMessage1 defaultMessage, final IConfig iConfig) {
        List<String> dataList = defaultMessage.getRelatedIssuesData();
        // Questions are shown only for a non-null, non-empty list; otherwise the view is hidden so
        // a reused row drops any earlier questions.
        if (dataList != null && dataList.size() > 0) { //关联问题有效才显示,否则隐藏
            relatedIssuesView.setVisibility(View.VISIBLE);
            relatedIssuesView.setDescText(defaultMessage.getRelatedQuestionTips());
            relatedIssuesView.bindData(defaultMessage.getRelatedIssuesData(), new RelatedIssuesView2.IssuesClickListener() {
                @Override
                public void onClick(View view, int position, String intent) {
                    // A tap forwards only the item's string to iConfig; view and position are not
                    // used.
                    iConfig.onRelatedIssuesListenerClickItem(intent);
                }
            });
        } else
            relatedIssuesView.setVisibility(View.GONE);

        // 重新设置布局参数，触发重新布局
        relatedIssuesView.setLayoutParams(relatedIssuesView.getLayoutParams());
    }
}
