/*
 * Adds no behaviour to TableFixHeaders; it only gives the playoff ranking table its own type, with
 * the two usual view constructors.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

/** The fixed-header table of the playoff ranking screen. */
public class PlayoffRankTableFixHeaders extends TableFixHeaders {

    public PlayoffRankTableFixHeaders(Context context) {
        super(context);
    }

    public PlayoffRankTableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
