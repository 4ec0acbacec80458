/*
 * RecyclerView decoration that draws a line drawable under each visible item without reserving any
 * space, so the line paints over whatever lies just below the item.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;

public final class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        // Lollipop and later resolve the drawable against the context theme; older versions use
        // the overload without a theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            divider = context.getResources().getDrawable(R.drawable.standings_line_divider, context.getTheme());
        } else {
            divider = context.getResources().getDrawable(R.drawable.standings_line_divider);
        }
    }

    /**
     * Runs after the items are drawn, so the line lies on top of item content, including under the
     * last visible item.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;

            // the item at adapter position 8 gets a squared divider height
            int dividerHeight = divider.getIntrinsicHeight() * (parent.getChildAdapterPosition(child) == 8 ? divider.getIntrinsicHeight() : 1);

            // With a 2 px divider, most items get a 2 px line and position 8 gets 4 px; a 3 px
            // divider gives 9 px there.
            int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
