/*
 * Inflates item_latest_detail_text and holds its single TextView. Callers set content through
 * setStyledText, which applies a text appearance style resource and then the text, and not through
 * the base bind hooks.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;

public class LatestDetailTextVH extends BaseRvViewHolder<LatestDetailData.Content> {

    private TextView contentText;

    public LatestDetailTextVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_latest_detail_text);
        contentText = findView(R.id.tv_text);
    }

    public void setStyledText(String text, int style, int color) {
        // setTextAppearance(int) only exists from API 23; older versions need the deprecated
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT < 23) {
            //noinspection deprecation
            contentText.setTextAppearance(getContext(), style);
        } else {
            contentText.setTextAppearance(style);
        }
        // The text is set after the appearance, so the style's attributes apply to the new text.
        contentText.setText(text);
    }

}
