package com.tencent.nbagametime.ui.match.detail.keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.nbagametime.model.ImMsgBean;
import com.tencent.nbagametime.model.TalkRes;
import com.tencent.nbagametime.ui.match.detail.keyboard.filter.XhsFilter;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * The match chat's emoticons: the panel's pages (the bracketed tags of DisplayRules, each with its
 * picture in the assets) and the edit box helpers the chat keyboard uses.
 */
public class EmojiUtils {
    /** Action type of a tap on a big picture emoticon: it is sent as an "[img]" message. */
    public static final int TYPE_BIG_IMAGE = 2;

    private EmojiUtils() {
    }

    /**
     * Emoticons are entered as their bracketed tags (DisplayRules), which the edit box keeps as
     * plain text, so the box needs no filter.
     */
    public static void initEmoticonsEditText(EditText editText) {
    }

    /** The panel's pages: one page set of DisplayRules' emoticons (the panel reports taps to listener). */
    public static PageSetAdapter getEmojiAdapter(Context context, EmoticonClickListener listener) {
        List<EmoticonEntity> emoticons = new ArrayList<>();
        for (String rule : DisplayRules.xhsEmoticonArray) {
            String[] parts = rule.split(",");
            if (parts.length == 2) {
                emoticons.add(new EmoticonEntity("assets://" + parts[0], parts[1].trim()));
            }
        }
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(emoticons);
        return adapter;
    }

    /** Deletes the character before the cursor, as the soft keyboard's delete key does. */
    public static void deleteEmoticon(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** The loaded timeline; its comments keep their emoticons as the bracketed tags they arrive in. */
    public static TalkRes.DataBean parseEmoji(TalkRes.DataBean bean) {
        return bean;
    }

    /**
     * A chat row's content as a message: an "[img]" message (a big picture emoticon, see
     * TYPE_BIG_IMAGE) carries the picture's address after the tag, any other content is text
     * (type 11) with its emoticons as bracketed tags. Null content gives null.
     */
    public static ImMsgBean parseMsgBean(String chatContent) {
        if (chatContent == null) {
            return null;
        }
        ImMsgBean bean = new ImMsgBean();
        if (chatContent.startsWith("[img]")) {
            bean.setMsgType(TYPE_BIG_IMAGE);
            bean.setContent(chatContent.substring("[img]".length()));
        } else {
            bean.setMsgType(11);
            bean.setContent(chatContent);
        }
        return bean;
    }

    /** Shows the text with its bracketed emoticon tags drawn as their pictures, at the view's font height. */
    public static void setEmojiText(TextView textView, String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        XhsFilter.replaceEmoticons(textView.getContext(), text, text,
                EmoticonsKeyboardUtils.getFontHeight(textView), null);
        textView.setText(text);
    }

    /** The message to send; its content goes as written, emoticons as their bracketed tags. */
    public static TalkRes.DataBean parseContent(TalkRes.DataBean bean) {
        return bean;
    }
}
