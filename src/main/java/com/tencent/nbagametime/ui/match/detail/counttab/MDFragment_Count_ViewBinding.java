/*
 * Binds thirteen views of the count-tab fragment from the inflated root, and nulls every one on
 * unbind. They are the flow layout, the team radio group with its two buttons, mBtChangeLand, four
 * TableFixHeaders tables, the top ConstraintLayout, and the cardMiniWx frame with count_logo and
 * wxtext. Every lookup is required and type-checked, so a missing id or a view of another class
 * makes construction throw. Fields are assigned in source order, so an earlier failure leaves the
 * later fields unset.
 */
package com.tencent.nbagametime.ui.match.detail.counttab;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class MDFragment_Count_ViewBinding implements Unbinder {
  private MDFragment_Count target;

  public MDFragment_Count_ViewBinding(MDFragment_Count target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_md_count, "field 'mFlowLayout'", FlowLayout.class);
    target.mRadioGroupTopTeam = Utils.findRequiredViewAsType(source, R.id.rg_match_detail_count, "field 'mRadioGroupTopTeam'", RadioGroup.class);
    target.mRadioButtonTeamLeft = Utils.findRequiredViewAsType(source, R.id.rb_match_detail_count_team_One, "field 'mRadioButtonTeamLeft'", RadioButton.class);
    target.mRadioButtonTeamRight = Utils.findRequiredViewAsType(source, R.id.rb_match_detail_count_team_Two, "field 'mRadioButtonTeamRight'", RadioButton.class);
    target.mBtChangeLand = Utils.findRequiredViewAsType(source, R.id.bt_match_detail_count_change_land, "field 'mBtChangeLand'", Button.class);
    // All four tables share the TableFixHeaders type, so swapping two of their ids would still
    // bind without error and silently mix up the tables.
    target.mTableLeft = Utils.findRequiredViewAsType(source, R.id.table_left_match_detail_count, "field 'mTableLeft'", TableFixHeaders.class);
    target.mTableRight = Utils.findRequiredViewAsType(source, R.id.table_right_match_detail_count, "field 'mTableRight'", TableFixHeaders.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_match_detail_count_top_container, "field 'mRlTop'", ConstraintLayout.class);
    target.mTableHeaderLeft = Utils.findRequiredViewAsType(source, R.id.table_header_match_detail_count_land_left, "field 'mTableHeaderLeft'", TableFixHeaders.class);
    target.mTableHeaderRight = Utils.findRequiredViewAsType(source, R.id.table_header_match_detail_count_land_right, "field 'mTableHeaderRight'", TableFixHeaders.class);
    target.cardMiniWx = Utils.findRequiredViewAsType(source , R.id.cardMiniWx , "field 'cardMiniWx'" , FrameLayout.class);
    target.count_logo = Utils.findRequiredViewAsType(source , R.id.count_logo ,"field 'count_logo'", NBAImageView.class);
    target.wxtext = Utils.findRequiredViewAsType(source , R.id.wxtext , "field 'wxtext'" , TextView.class);
  }

  @Override
  public void unbind() {
    MDFragment_Count target = this.target;
    // A null target means unbind already ran. Throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here. A view added above needs a matching
    // null line, or the fragment keeps a reference to the old view tree after unbind.
    target.mFlowLayout = null;
    target.mRadioGroupTopTeam = null;
    target.mRadioButtonTeamLeft = null;
    target.mRadioButtonTeamRight = null;
    target.mBtChangeLand = null;
    target.mTableLeft = null;
    target.mTableRight = null;
    target.mRlTop = null;
    target.mTableHeaderLeft = null;
    target.mTableHeaderRight = null;
    target.cardMiniWx = null;
    target.count_logo = null;
    target.wxtext = null;
  }
}
