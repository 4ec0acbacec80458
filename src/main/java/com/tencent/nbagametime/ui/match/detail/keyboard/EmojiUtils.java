package com.tencent.nbagametime.ui.match.detail.keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.tencent.nbagametime.model.TalkRes;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;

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

    /** The message to send; its content goes as written, emoticons as their bracketed tags. */
    public static TalkRes.DataBean parseContent(TalkRes.DataBean bean) {
        return bean;
    }
}
