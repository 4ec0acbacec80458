/*
 * RecyclerView adapter for the points timeline list. Its holders are inflated from the
 * integral_item layout and keep no view references of their own.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.nbagametime.R;

public class MyIntegralAdapter  extends RecyclerView.Adapter  {
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;


    private Context context;
    public MyIntegralAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItemViewHolder((MyIntegralAdapter.IntegralViewHolder) holder, position);
    }

    public IntegralViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.integral_item, parent, false);
        IntegralViewHolder viewHolder = new IntegralViewHolder(view);
        return viewHolder;
    }

    public void bindItemViewHolder(IntegralViewHolder holder, int position) {

    }





    @Override
    public int getItemCount() {
        // The row count is a constant and does not depend on any data.
        return 10;
    }

    static class IntegralViewHolder extends RecyclerView.ViewHolder {

        public IntegralViewHolder(View itemView) {
            super(itemView);
        }
    }


}
