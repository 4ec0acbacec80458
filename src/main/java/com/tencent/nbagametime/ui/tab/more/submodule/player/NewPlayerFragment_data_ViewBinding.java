/*
 * Wires views from a player data layout into eighteen fields of the fragment and clears them
 * again. The constructor lets the base binding run first. It then looks each view up by id with a
 * required lookup, which fails when the id is absent or the view has another type; the quoted
 * field name is what such a failure reports. unbind() reverses this by nulling every field the
 * constructor set, so a field added to one method must be added to the other.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;

public class NewPlayerFragment_data_ViewBinding<T extends NewPlayerFragment_data> extends BaseFragment_ViewBinding<T> {
    public NewPlayerFragment_data_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // The five stat views are all fetched as TextView, so changing one of them to another
        // widget type in the layout makes this lookup fail at bind time.
        target.points = finder.findRequiredViewAsType(source, R.id.newPlayerData_points, "field 'points'", TextView.class);
        target.assists = finder.findRequiredViewAsType(source, R.id.newPlayerData_assists, "field 'assists'", TextView.class);
        target.blocks = finder.findRequiredViewAsType(source, R.id.newPlayerData_blocks, "field 'blocks'", TextView.class);
        target.steals = finder.findRequiredViewAsType(source, R.id.newPlayerData_steals, "field 'steals'", TextView.class);
        target.rebounds = finder.findRequiredViewAsType(source, R.id.newPlayerData_rebounds, "field 'rebounds'", TextView.class);
        target.table_one = finder.findRequiredViewAsType(source, R.id.newPlayerData_table_one, "field 'table_one'", TableFixHeaders.class);
        target.table_two = finder.findRequiredViewAsType(source, R.id.newPlayerData_table_two, "field 'table_two'", TableFixHeaders.class);
        // The second pair of tables and their titles use ids with the newPlayerData2 prefix,
        // separate from the first pair, so the fragment holds four tables in all.
        target.table_one2 = finder.findRequiredViewAsType(source, R.id.newPlayerData2_table_one, "field 'table_one2'", TableFixHeaders.class);
        target.table_two2 = finder.findRequiredViewAsType(source, R.id.newPlayerData2_table_two, "field 'table_two2'", TableFixHeaders.class);
        target.title_tableOne = finder.findRequiredViewAsType(source, R.id.newPlayerData_table_title_one, "field 'title_tableOne'", TextView.class);
        target.title_tableTwo = finder.findRequiredViewAsType(source, R.id.newPlayerData_table_title_two, "field 'title_tableTwo'", TextView.class);
        target.seasonDataLayout = finder.findRequiredViewAsType(source, R.id.ll_seasonDataLayout, "field 'seasonDataLayout'", LinearLayout.class);
        target.careerDataLayout = finder.findRequiredViewAsType(source, R.id.ll_careerDataLayout, "field 'careerDataLayout'", LinearLayout.class);
        // The radio ids carry a prefix unlike the other views here; they must match the ids in
        // this fragment's layout, whatever the field names say.
        target.rb_left = finder.findRequiredViewAsType(source, R.id.rb_match_foresight_future_left, "field 'rb_left'", RadioButton.class);
        target.rb_right = finder.findRequiredViewAsType(source, R.id.rb_match_foresight_future_right, "field 'rb_right'", RadioButton.class);
        target.rb_group = finder.findRequiredViewAsType(source, R.id.rg_match_foresight_future, "field 'rb_group'", RadioGroup.class);
        target.table_title_one = finder.findRequiredViewAsType(source, R.id.newPlayerData2_table_title_one, "field 'table_title_one'", TextView.class);
        target.table_title_two = finder.findRequiredViewAsType(source, R.id.newPlayerData2_table_title_two, "field 'table_title_two'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the fields can still be
        // cleared whatever the base unbind does with its own reference.
        NewPlayerFragment_data target = (NewPlayerFragment_data) this.target;

        super.unbind();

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
    }
}
