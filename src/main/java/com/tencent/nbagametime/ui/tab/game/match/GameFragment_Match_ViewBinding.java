/*
 * Wires the layout views of a GameFragment_Match into its fields after the base binding runs, and
 * clears them again on unbind so the fragment no longer holds them. The constructor looks each id
 * up under source through the Finder, and unbind reverses the same eight assignments after the
 * base unbind.
 */
package com.tencent.nbagametime.ui.tab.game.match;

import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

public class GameFragment_Match_ViewBinding<T extends GameFragment_Match> extends BaseFragment_ViewBinding<T> {

    public GameFragment_Match_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each lookup is required: a missing id or a view of another class fails here with the
        // quoted field name in the message, rather than leaving a null field.
        target.mHeaderLayout = finder.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mHeaderLayout'", LinearLayout.class);
        target.mPreviousBtn = finder.findRequiredViewAsType(source, R.id.iv_previous, "field 'mPreviousBtn'", ImageView.class);
        target.mDateTitleTv = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTitleTv'", TextView.class);
        target.mMatchNumTv = finder.findRequiredViewAsType(source, R.id.tv_nums, "field 'mMatchNumTv'", TextView.class);
        target.mNextBtn = finder.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextBtn'", ImageView.class);
        target.mCalenderBtn = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'mCalenderBtn'", ImageView.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_match_data, "field 'mViewPager'", ViewPager.class);
        target.mProgressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ProgressView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() runs, so the nulling below does not depend on what the
        // base unbind does to this.target.
        T target = this.target;

        super.unbind();

        target.mHeaderLayout = null;
        target.mPreviousBtn = null;
        target.mDateTitleTv = null;
        target.mMatchNumTv = null;
        target.mNextBtn = null;
        target.mCalenderBtn = null;
        target.mViewPager = null;
        target.mProgressView = null;
    }
}
