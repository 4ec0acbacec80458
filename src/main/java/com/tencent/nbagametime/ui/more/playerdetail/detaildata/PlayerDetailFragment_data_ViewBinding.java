/*
 * Binds the views of a player-data fragment's layout to that fragment's fields, and later clears
 * them. The constructor finds each view in the given root by resource id, casts it to the field's
 * type and stores it straight on the target. unbind nulls the same fields in the same groups, so
 * the fragment no longer holds views once its layout is gone. The constructor runs first, and
 * unbind can succeed only once, because a second call finds the target already cleared and throws.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class PlayerDetailFragment_data_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment from construction until unbind; a null here marks the bindings as
	 * cleared.
	 */
	private PlayerDetailFragment_data target;
	
	@UiThread
	public PlayerDetailFragment_data_ViewBinding(PlayerDetailFragment_data target, View source) {
		this.target = target;
		
		// findRequiredViewAsType throws if the id is missing from source or the view is not of the
		// requested class, and the quoted field text names the field in that error, so every id
		// below must exist in the inflated layout.
		target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
		target.points = Utils.findRequiredViewAsType(source, R.id.newPlayerData_points, "field 'points'", TextView.class);
		target.assists = Utils.findRequiredViewAsType(source, R.id.newPlayerData_assists, "field 'assists'", TextView.class);
		target.blocks = Utils.findRequiredViewAsType(source, R.id.newPlayerData_blocks, "field 'blocks'", TextView.class);
		target.steals = Utils.findRequiredViewAsType(source, R.id.newPlayerData_steals, "field 'steals'", TextView.class);
		target.rebounds = Utils.findRequiredViewAsType(source, R.id.newPlayerData_rebounds, "field 'rebounds'", TextView.class);
		
		// The ids with the newPlayerData prefix and those with the newPlayerData2 prefix are
		// separate views, so the layout needs two pairs of TableFixHeaders.
		target.table_one = Utils.findRequiredViewAsType(source, R.id.newPlayerData_table_one, "field 'table_one'", TableFixHeaders.class);
		target.table_two = Utils.findRequiredViewAsType(source, R.id.newPlayerData_table_two, "field 'table_two'", TableFixHeaders.class);
		
		target.table_one2 = Utils.findRequiredViewAsType(source, R.id.newPlayerData2_table_one, "field 'table_one2'", TableFixHeaders.class);
		target.table_two2 = Utils.findRequiredViewAsType(source, R.id.newPlayerData2_table_two, "field 'table_two2'", TableFixHeaders.class);
		
		target.title_tableOne = Utils.findRequiredViewAsType(source, R.id.newPlayerData_table_title_one, "field 'title_tableOne'", TextView.class);
		target.title_tableTwo = Utils.findRequiredViewAsType(source, R.id.newPlayerData_table_title_two, "field 'title_tableTwo'", TextView.class);
		
		target.seasonDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_seasonDataLayout, "field 'seasonDataLayout'", LinearLayout.class);
		target.careerDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_careerDataLayout, "field 'careerDataLayout'", LinearLayout.class);
		
		// The two radio buttons and their group are bound separately, so the buttons must exist as
		// views in their own right and not only inside the group.
		target.rb_left = Utils.findRequiredViewAsType(source, R.id.rb_match_foresight_future_left, "field 'rb_left'", RadioButton.class);
		target.rb_right = Utils.findRequiredViewAsType(source, R.id.rb_match_foresight_future_right, "field 'rb_right'", RadioButton.class);
		target.rb_group = Utils.findRequiredViewAsType(source, R.id.rg_match_foresight_future, "field 'rb_group'", RadioGroup.class);
		
		target.table_title_one = Utils.findRequiredViewAsType(source, R.id.newPlayerData2_table_title_one, "field 'table_title_one'", TextView.class);
		target.table_title_two = Utils.findRequiredViewAsType(source, R.id.newPlayerData2_table_title_two, "field 'table_title_two'", TextView.class);
		// This field is looked up under the id textView2, so renaming that id in the layout breaks
		// binding even though the field name is unchanged.
		target.table_two_partition = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'table_two_partition'", TextView.class);
		
		target.mTableLineTwo = Utils.findRequiredViewAsType(source, R.id.newPlayerData_table_line_two, "field 'mTableLineTwo'", TextView.class);
		
	}
	
	@Override
	@CallSuper
	public void unbind() {
		PlayerDetailFragment_data target = this.target;
		// A second unbind call ends here with an exception instead of silently nulling the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the views are released, and the local copy is used to null
		// each view field, so the guard above trips on any later call.
		this.target = null;
		
		// Nulling each field drops the fragment's references to views of a layout that is going
		// away; afterwards code in the fragment reading these fields gets null.
		target.mFlowLayout = null;
		target.points = null;
		target.assists = null;
		target.blocks = null;
		target.steals = null;
		target.rebounds = null;
		
		target.table_one = null;
		target.table_two = null;
		
		target.table_one2 = null;
		target.table_two2 = null;
		
		target.title_tableOne = null;
		target.title_tableTwo = null;
		
		target.seasonDataLayout = null;
		target.careerDataLayout = null;
		
		target.rb_left = null;
		target.rb_right = null;
		target.rb_group = null;
		
		target.table_title_one = null;
		target.table_title_two = null;
		target.table_two_partition = null;
		
		target.mTableLineTwo = null;
		
	}
}
