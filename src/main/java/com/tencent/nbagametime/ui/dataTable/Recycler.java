/*
 * Pools detached cell views by view type so they can be reused. Each type has its own LIFO stack,
 * so the most recently recycled view comes back first.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.view.View;

import java.util.EmptyStackException;
import java.util.Stack;

public class Recycler {
    private Stack<View>[] viewStacks;

    public Recycler(int viewTypeCount) {
        // viewType must lie in 0..viewTypeCount-1, or recycleView and obtainView throw
        // ArrayIndexOutOfBoundsException.
        viewStacks = new Stack[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            viewStacks[i] = new Stack<>();
        }
    }

    /**
     * 缓存View
     * @param view      缓存View的实例
     * @param viewType  View的类型
     */
    public void recycleView(View view, int viewType){
        viewStacks[viewType].push(view);
    }

    /**
     * 取出缓存的View
     * @param viewType  View的类型
     * @return          当前类型中缓存的 View，没有时返回 null
     */
    public View obtainView(int viewType){
        try {
            return viewStacks[viewType].pop();
        } catch (EmptyStackException e) {
            return null;
        }
    }
}
