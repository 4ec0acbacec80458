/*
 * Renders one MDVsTTNBA row for a MultiType adapter. The adapter calls onCreateViewHolder to
 * inflate the row and bind its three text views, then calls onBindViewHolder for each item.
 * Binding reads nothing from the item and only sets the action label from the current login state.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MDVsTTNBA;

import me.drakeet.multitype.ItemViewBinder;

public class MDVsTTNBAProvider extends ItemViewBinder<MDVsTTNBA, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_match_detail_vs_ttnba, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MDVsTTNBA item) {
        updateLoginButton((ViewHolder) holder, item);
    }

    protected void updateLoginButton(ViewHolder holder, MDVsTTNBA item) {
        // LoginManager is queried with the row's context on every bind, so a row bound after a
        // login change shows the other label, while a row already on screen keeps its text until
        // it is rebound.
        if (LoginManager.getInstance(holder.itemView.getContext()).isNbaLogin()) {
            holder.mTvLogin.setText(R.string.vs_ttnba_begin_game);
        } else {
            holder.mTvLogin.setText(R.string.vs_ttnba_login);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vs_ttnba_content1)
        TextView mContent1;
        @BindView(R.id.tv_vs_ttnba_content2)
        TextView mContent2;
        @BindView(R.id.tv_vs_ttnba_click)
        TextView mTvLogin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
