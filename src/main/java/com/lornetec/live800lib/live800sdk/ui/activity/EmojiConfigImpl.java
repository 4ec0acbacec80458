/*
 * Adapts the chat's emoticon set to the EmojiConfig panel. The ordered key list gives each panel
 * index its emoticon, and the map resolves a key to the Emoticon holding its image URL.
 * EmotionSpanner does the insertion, deletion and conversion of text to emoticon spans.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.content.Context;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornetec.live800lib.live800sdk.lib.emoticon.EmojiConfig;
import com.lornetec.live800lib.sdk.emoticon.EmotionSpanner;
import com.lornetec.live800lib.sdk.emoticon.model.Emoticon;
import com.lornetec.live800lib.util.UriUtil;

import java.util.List;
import java.util.Map;

/**
 * 功 能 描 述:表情配置
 * 是否是交互接口抽象类:false
 */
public class EmojiConfigImpl extends EmojiConfig {
    private List<String> emoticonList;
    private Map<String,Emoticon> emoticonMap;
    private EditText editText;
    private IChattingView iChattingView;

    public EmojiConfigImpl(List<String> emoticonList, Map<String, Emoticon> emoticonMap,int emoticonCountPerRow, IChattingView iChattingView) {
        super(emoticonCountPerRow, 4, 7);
        this.emoticonList = emoticonList;
        this.emoticonMap = emoticonMap;
        this.iChattingView = iChattingView;
    }

    @Override
    public void LoadDisplayFile(Context context, ImageView imageView, int i) {
        // Indexes past the end of the list leave the ImageView unchanged.
        if (i >= emoticonList.size()) {
            return;
        }
        // The key at index i is used twice: to find the image URL in the map and to fetch
        // EmotionSpanner's image for the same emoticon.
        UriUtil.loadImage(imageView, emoticonMap.get(emoticonList.get(i)).getImageUrl(), -1,
                EmotionSpanner.getInstance().getEmoticonImage(emoticonList.get(i)));
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setEditText(EditText editText) {
        // The stored field only serves getEditText; the selection and delete callbacks act on the
        // EditText passed to them.
        this.editText = editText;
    }

    @Override
    public void onEmotionSelected(EditText editText, int i) {
        EmotionSpanner.getInstance().insertEmoticon(editText,emoticonMap.get(emoticonList.get(i)));
    }

    @Override
    public void onEmotionDelete(EditText editText) {
        EmotionSpanner.getInstance().deleteEmoticon(editText);
    }

    @Override
    public SpannableString onContent2Emoticon(String content,float scale) {
        return EmotionSpanner.getInstance().toSpannable(content,scale);
    }

}
