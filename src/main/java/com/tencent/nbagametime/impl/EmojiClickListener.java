/*
 * Drives a chat keyboard: the send button validates typed text and posts it on EventBus as an
 * EventSendChat, while emoticon clicks delete, insert an emoji at the cursor, or send a large
 * image at once as an "[img]"-prefixed message. Sending from the button needs login, at most 1000
 * characters, non-blank text and a network connection; each failed check shows a toast and sends
 * nothing.
 */
package com.tencent.nbagametime.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.sj.emoji.EmojiBean;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.TalkRes;
import com.tencent.nbagametime.model.event.EventSendChat;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.match.detail.keyboard.ChatKeyboard;
import com.tencent.nbagametime.ui.match.detail.keyboard.EmojiUtils;
import com.tencent.nbagametime.ui.more.login.LoginOptions;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

public class EmojiClickListener implements EmoticonClickListener {

    private ChatKeyboard chatKeyboard;
    private TalkRes.DataBean pendingBean;
    private Activity activity;

    /**
     * bindSendButton runs before activity is assigned; this works because the click lambda reads
     * activity only when the button is clicked.
     */
    public EmojiClickListener(ChatKeyboard ek, Activity mActivity) {
        this.chatKeyboard = ek;
        bindSendButton();
        this.activity=mActivity;
    }

    private void bindSendButton() {
        chatKeyboard.getBtnSend().setOnClickListener(view -> {
            String gameId = Prefs.with(activity).getString("gameID", "");
            AdobeCount.sharedInstance().trackOtherPage(gameId);
            String content = chatKeyboard.getEtChat().getText().toString();
            EventSendChat eventSendChat = new EventSendChat(content);
            // The login request carries LoginOptions.SENDMSG under "click_from"; when requireLogin
            // returns false nothing else happens on this click.
            if (LoginManager.getInstance(activity).requireLogin(activity, new Intent().putExtra("click_from", LoginOptions.SENDMSG))) {
                // Length is checked before blankness, so 1001 spaces get the over-limit toast
                // rather than the empty one.
                if (content.length() > 1000) {
                    ToastUtils.show(activity.getResources().getString(R.string.match_detail_tab_chat_over_limit));
                } else if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show(activity.getResources().getString(R.string.match_detail_tab_chat_not_null));
                    // Blank input resets the keyboard but leaves the text in place.
                    chatKeyboard.resetKeyboard();
                } else {
                    if (NetworkUtil.isConnected(activity)) {
                        EventBus.getDefault().post(eventSendChat);
                        // The field is cleared only after a successful post; without a network the
                        // typed text stays in the field.
                        chatKeyboard.getEtChat().setText("");
                        chatKeyboard.resetKeyboard();
                    } else {
                        ToastUtils.showRes(R.string.err_msg_no_internet_please_check);
                    }
                }
            }
        });
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // The delete key acts through EmojiUtils whatever o is, before the null check below.
        if (isDelBtn) {
            EmojiUtils.deleteEmoticon(chatKeyboard.getEtChat());
        } else {
            if (o == null)
                return;
            // Large-image emoticons bypass the text field and are sent immediately; an entry with
            // an empty icon URI is ignored.
            if (actionType == EmojiUtils.TYPE_BIG_IMAGE) {
                if (o instanceof sj.keyboard.data.EmoticonEntity) {
                    String uri = ((EmoticonEntity) o).getIconUri();
                    if (!TextUtils.isEmpty(uri)) {
                        sendImage(uri);

                    }
                }
            } else {

                // Small emoji supply their text from EmojiBean.emoji or the EmoticonEntity
                // content; any other type, or empty content, inserts nothing.
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = chatKeyboard.getEtChat().getSelectionStart(); // 获取光标所在位置
                Editable edit = chatKeyboard.getEtChat().getText(); // 获取EditText的文字
                edit.insert(index, content); // 光标所在位置插入文字
            }
        }
    }

    /**
     * 以图片标记构造消息内容
     */
    private void sendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            sendText("[img]" + path);

        }

    }

    /**
     * Posts the raw content, while pendingBean keeps a copy run through EmojiUtils.parseContent
     * and is replaced on each send. Unlike the send button, this path checks no login, length or
     * network.
     */
    private void sendText(String content) {
        if (!TextUtils.isEmpty(content)) {
            pendingBean = new TalkRes.DataBean();
            pendingBean.setContent(content);
            pendingBean = EmojiUtils.parseContent(pendingBean);
            EventBus.getDefault().post(new EventSendChat(content));
        }
    }
}
