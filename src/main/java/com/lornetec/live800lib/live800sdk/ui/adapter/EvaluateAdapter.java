/*
 * Backs a list of evaluation options. Each row shows an entity's text, an icon chosen from its
 * selected flag, and a divider that appears only on the last row. Rows are recycled through a
 * holder kept as the view's tag.
 */
package com.lornetec.live800lib.live800sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.sdk.entity.EvaluateEntity;
import com.lornetec.live800sdk.SdkConstants.ConstantsGroupD;
import com.lornetec.live800sdk.SdkConstants.FirstCodeSet;
import com.lornetec.live800sdk.SdkConstants.SecondCodeSet;

import java.util.ArrayList;

public class EvaluateAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes show up
     * after notifyDataSetChanged. getCount and getView both index into it.
     */
    private ArrayList<EvaluateEntity> list;
    private Context context;

    public EvaluateAdapter(ArrayList<EvaluateEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an entity when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no recycled row. A new row is inflated and its child
        // lookups are cached in a holder, so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(FirstCodeSet.evaluateItem, null);
            viewHolder.iv = (ImageView) convertView.findViewById(SecondCodeSet.evaluateIcon);
            viewHolder.tv = (TextView) convertView.findViewById(SecondCodeSet.evaluateText);
            viewHolder.divider = convertView.findViewById(SecondCodeSet.evaluateDivider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluateEntity entity = list.get(position);
        viewHolder.tv.setText(entity.getText());
        // Only the final row shows the divider. For example, with 3 entries only position 2 has it
        // visible, and the others are GONE.
        viewHolder.divider.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        // The icon is set on every bind, so a recycled row never keeps the previous item's
        // selection state.
        int icon = entity.isSelected() ? ConstantsGroupD.evaluateSelected : ConstantsGroupD.evaluateUnselected;
        viewHolder.iv.setBackgroundResource(icon);

        return convertView;
    }

    class ViewHolder {
        public TextView tv = null;
        public ImageView iv = null;
        public View divider = null;
    }
}
