/*
 * Grid adapter that draws each Emojicon as an ImageSpan over placeholder text in a TextView cell,
 * using the Emojicon's type as the drawable resource id.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;

import java.util.Collection;

import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 显示表情的GridView适配器
 */
public class EmojiAdapter extends KJAdapter<Emojicon> {

    // 显示的Context
    private Context context;

    // 设置数据
    public EmojiAdapter(AbsListView view, Collection<Emojicon> mDatas) {
        super(view, mDatas, R.layout.chat_item_emoji);
        this.context = view.getContext();
    }

    @Override
    public void convert(AdapterHolder holder, Emojicon item, boolean scrolling) {
        // getType holds a drawable id from DisplayRules, so placeholders show emo_face_null and
        // delete cells show the delete icon.
        ImageSpan span = new ImageSpan(context, item.getType());
        SpannableString string = new SpannableString("占位");
        // The span covers both characters, so the drawable replaces the text entirely.
        string.setSpan(span, 0, "占位".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView emojiView = holder.getView(R.id.itemEmoji);
        emojiView.setText(string);
    }
}
