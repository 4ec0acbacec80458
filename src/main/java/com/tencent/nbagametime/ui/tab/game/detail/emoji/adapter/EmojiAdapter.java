/*
 * Fills each emoji cell of a KJAdapter by setting the itemEmoji TextView from the model's
 * getIconResId value, which TextView.setText(int) treats as a string resource id.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.adapter;

import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;

import org.kymjs.kjframe.widget.AdapterHolder;
import org.kymjs.kjframe.widget.KJAdapter;

/**
 * 表情适配器
 */
public class EmojiAdapter extends KJAdapter<Emojicon> {
    @Override
    public void convert(AdapterHolder holder, Emojicon model, boolean isSeclected) {
        TextView itemEmojiView = (TextView) holder.getView(R.id.itemEmoji);
        itemEmojiView.setText(model.getIconResId());
    }

    protected EmojiAdapter() {
        super(null, null, 0);
    }
}
