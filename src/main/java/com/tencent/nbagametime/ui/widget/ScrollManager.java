package com.tencent.nbagametime.ui.widget;

import android.view.View;

import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rank tab's header rows (HScrollView) and tables (TableFixHeaders) at one horizontal
 * offset: when one of them scrolls sideways, the others follow. Other views (the tab's pager) are
 * accepted and left as they are.
 */
public class ScrollManager {
    private final List<View> views = new ArrayList<>();

    public void register(View view) {
        views.add(view);
        if (view instanceof HScrollView) {
            ((HScrollView) view).setScrollListener((v, x, y, oldX, oldY) -> follow(v, x));
        } else if (view instanceof TableFixHeaders) {
            ((TableFixHeaders) view).setScrollListener((v, x, y, oldX, oldY) -> follow(v, x));
        }
    }

    private void follow(View source, int x) {
        for (View view : views) {
            if (view == source) {
                continue;
            }
            if (view instanceof HScrollView && view.getScrollX() != x) {
                view.scrollTo(x, view.getScrollY());
            } else if (view instanceof TableFixHeaders && ((TableFixHeaders) view).getActualScrollX() != x) {
                view.scrollTo(x, ((TableFixHeaders) view).getActualScrollY());
            }
        }
    }
}
