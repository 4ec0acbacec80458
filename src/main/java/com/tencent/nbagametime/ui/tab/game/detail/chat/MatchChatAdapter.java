/*
 * Supplies the chat list's divider callbacks: each row gets a new default Paint, and no row's
 * divider is ever hidden.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.nbagametime.ui.adapter.multitype.MultiTypeBaseAdapter;

public class MatchChatAdapter extends MultiTypeBaseAdapter {
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return new Paint();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }
}
