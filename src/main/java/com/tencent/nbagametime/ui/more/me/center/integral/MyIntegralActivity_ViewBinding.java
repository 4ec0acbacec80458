/*
 * Binds each annotated view field of MyIntegralActivity to its view in a root layout, and later
 * clears those fields. The constructor looks up every id and casts the view to the field's type.
 * Butter Knife's findRequiredViewAsType throws when a view is missing or has the wrong type, and
 * it names the field in the message through the description string. unbind may be called only
 * once; afterwards the activity's view fields are null, so no later callback may touch them.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {

    /**
     * Set while the bindings are live; null marks that unbind has already run.
     */
    private MyIntegralActivity target;

    public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View root) {
        this.target = target;
        // Each id here must match the @BindView id on the same activity field, because both
        // describe one view.
        target.mIntegralRv = Utils.findRequiredViewAsType(root, R.id.integral_timeline_rc, "field 'mIntegralRv'", RecyclerView.class);
        target.mShop = Utils.findRequiredViewAsType(root, R.id.badge_nba_store, "field 'mShop'", TextView.class);
        target.mStore = Utils.findRequiredViewAsType(root, R.id.badge_nba_shop, "field 'mStore'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(root, R.id.back, "field 'mBack'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(root, R.id.title, "field 'mTitle'", TextView.class);
        target.mRightBtn = Utils.findRequiredViewAsType(root, R.id.right_btn, "field 'mRightBtn'", ImageView.class);
        target.mBadgeImg = Utils.findRequiredViewAsType(root, R.id.badge_icon, "field 'mBadgeImg'", ImageView.class);
        target.mBadgeLevel = Utils.findRequiredViewAsType(root, R.id.badge_level, "field 'mBadgeLevel'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(root, R.id.my_name, "field 'mName'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(root, R.id.badge_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mPrompt = Utils.findRequiredViewAsType(root, R.id.prompt, "field 'mPrompt'", TextView.class);
        target.mCanUseBadge = Utils.findRequiredViewAsType(root, R.id.can_use_badge_tv, "field 'mCanUseBadge'", TextView.class);
        target.mAllBadge = Utils.findRequiredViewAsType(root, R.id.can_all_badge_tv, "field 'mAllBadge'", TextView.class);
        target.mSeasonGet = Utils.findRequiredViewAsType(root, R.id.season_get_tv, "field 'mSeasonGet'", TextView.class);
        target.mQuizGet = Utils.findRequiredViewAsType(root, R.id.quiz_get_tv, "field 'mQuizGet'", TextView.class);
        target.mWatchGet = Utils.findRequiredViewAsType(root, R.id.watch_match_get_tv, "field 'mWatchGet'", TextView.class);
        target.mArticalGet = Utils.findRequiredViewAsType(root, R.id.article_get_tv, "field 'mArticalGet'", TextView.class);
        target.mBuyGet = Utils.findRequiredViewAsType(root, R.id.integral_buy_tv, "field 'mBuyGet'", TextView.class);
        target.mOtherGet = Utils.findRequiredViewAsType(root, R.id.integral_other_tv, "field 'mOtherGet'", TextView.class);
        target.mConsume = Utils.findRequiredViewAsType(root, R.id.season_buy_tv, "field 'mConsume'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(root, R.id.flowlayout, "field 'mFlowLayout'", FlowLayout.class);
        // mPromptUpdate is a plain View, so it is looked up without a type cast.
        target.mPromptUpdate = Utils.findRequiredView(root, R.id.integral_prompt_ll, "field 'mPromptUpdate'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first, before the view fields are
        // released.
        MyIntegralActivity target = this.target;
        if (target == null) {
            // A second unbind fails at once instead of quietly doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference lets the layout be garbage-collected even if the activity
        // object lives on.
        target.mIntegralRv = null;
        target.mShop = null;
        target.mStore = null;
        target.mBack = null;
        target.mTitle = null;
        target.mRightBtn = null;
        target.mBadgeImg = null;
        target.mBadgeLevel = null;
        target.mName = null;
        target.mProgressBar = null;
        target.mPrompt = null;
        target.mCanUseBadge = null;
        target.mAllBadge = null;
        target.mSeasonGet = null;
        target.mQuizGet = null;
        target.mWatchGet = null;
        target.mArticalGet = null;
        target.mBuyGet = null;
        target.mOtherGet = null;
        target.mConsume = null;
        target.mFlowLayout = null;
        target.mPromptUpdate = null;
    }
}
