/*
 * A horizontal bar of two or three text tabs that reports taps by position and marks one position
 * as selected. The constructor inflates the tab layout into this view, reads whether to apply
 * theme colors, and tags each direct child with its index. A tap sends that tag to the listener as
 * the position. selectTab compares against the same tags, and setTabTexts retags the right tab so
 * positions stay contiguous when the middle tab is hidden.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataSegmentTab;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

/**
 * Segmented tab bar with two or three tabs.
 */
public class SegmentTabView extends LinearLayoutCompat {
    /**
     * Null until setOnTabSelectListener is called; taps are ignored while it is null.
     */
    OnTabSelectListener tabListener;
    private TextView leftTab;
    private TextView middleTab;
    private TextView rightTab;
    private final boolean useTheme;


    public SegmentTabView(Context context) {
        this(context, null);
    }

    public SegmentTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.layout_data_segment_tab, this);
        // Attribute index 0 of SegmentTabLayout decides theming and defaults to true when absent.
        // The array is recycled even if the read throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        try {
            useTheme = ta.getBoolean(0, true);
        } finally {
            ta.recycle();
        }
        leftTab = (TextView) findViewById(R.id.tv_tab_left);
        middleTab = (TextView) findViewById(R.id.tv_tab_middle);
        rightTab = (TextView) findViewById(R.id.tv_tab_right);
        applyTheme();
        // Tags are the child indices 0, 1, 2 and so on. The click handler and selectTab parse them
        // back as the position.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setTag(i);
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(String.valueOf(v.getTag()));
                    if (tabListener != null) {
                        tabListener.onTabSelected(position, v);
                    }
                }

            });

        }
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children whose tag equals position are selected and every other child is
            // cleared, so a position that no tag holds clears all of them.
            if (position == Integer.parseInt(child.getTag().toString())) {
                setSelectedState(child, true);
            } else {
                setSelectedState(child, false);
            }
        }
    }

    /**
     * Recurses through nested groups, so each group and every descendant gets the same selected
     * state.
     */
    private void setSelectedState(View view, boolean selected) {
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            vp.setSelected(selected);
            for (int i = 0; i < vp.getChildCount(); i++) {
                setSelectedState(vp.getChildAt(i), selected);

            }
        } else {
            view.setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, View v);
    }

    private void applyTheme() {
        if (useTheme) {
            ThemeUtils.setDataTabsTheme(leftTab, middleTab, rightTab);
        }
    }

    /**
     * Needs at least two entries, because get(1) is read in both branches; a third entry is read
     * whenever the size is not 2, and entries past the third are ignored. With two entries the
     * middle tab is hidden and the right tab's tag becomes 1, so its taps and selectTab(1) match
     * it.
     */
    public void setTabTexts(List<DataSegmentTab> tabList) {
        int length = tabList.size();
        leftTab.setText(tabList.get(0).desc);
        if (length == 2) {
            middleTab.setVisibility(GONE);
            rightTab.setText(tabList.get(1).desc);
            rightTab.setTag(1);
        } else {
            middleTab.setVisibility(VISIBLE);
            middleTab.setText(tabList.get(1).desc);
            rightTab.setText(tabList.get(2).desc);
            rightTab.setTag(2);
        }
    }
}
