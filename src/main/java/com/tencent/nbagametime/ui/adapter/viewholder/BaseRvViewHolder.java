/*
 * Base holder for a row model M. Its constructors either inflate a layout resource into the given
 * container or wrap an existing view. findView gives subclasses typed view lookups. Adapters call
 * bindData, which is forwarded through bind(M, int) to bindPosition, the hook that subclasses
 * override; bind(M) is a separate no-op hook. setData stores a model in the data field without
 * binding anything.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.content.Context;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRvViewHolder<M> extends RecyclerView.ViewHolder {

    /** The item last bound (legacy holders store it with setData). */
    protected M data;

    public BaseRvViewHolder(LayoutInflater inflater, ViewGroup container, @LayoutRes int id) {
        // attachToRoot is false, so the container only supplies layout params and RecyclerView
        // adds the view itself.
        super(inflater.inflate(id, container, false));
    }

    public BaseRvViewHolder(Context context, ViewGroup container, @LayoutRes int id) {
        this(LayoutInflater.from(context), container, id);
    }

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        // Unchecked cast: if the view has a different type, ClassCastException surfaces where the
        // caller assigns the result; an unknown id returns null.
        return (T) itemView.findViewById(id);
    }

    protected <T extends View> T getView(@IdRes int id) {
        return findView(id);
    }

    public void bind(M data) {
    }

    public void bindPosition(M data, int position) {
    }

    /** The legacy holders' name for bindPosition; adapters call bindData. */
    public void bind(M data, int position) {
        bindPosition(data, position);
    }

    public void bindData(M data, int position) {
        // Start of the chain bindData -> bind(M, int) -> bindPosition; overriding any link changes
        // what the later links receive.
        bind(data, position);
    }

    public void setData(M data) {
        this.data = data;
    }
}
