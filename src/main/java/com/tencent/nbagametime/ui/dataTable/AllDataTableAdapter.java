/*
 * Supplies cells for the all-player stats table and lays out each player over two rows. The even
 * row holds rank, name, photo, team and position, and the odd row below it holds that player's
 * stat values. Row and column -1 stand for the header row and left column; getItemType maps a
 * position to one of five cell kinds, and getView dispatches to the matching bind method. Header
 * taps are posted as EventHeadClick on the default EventBus, and selectedColumn marks the sorted
 * column. updateData swaps data without redrawing, so callers must notify the table themselves.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DataAllRes;
import com.tencent.nbagametime.model.event.EventHeadClick;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.dataTable.adapters.BaseDataTableAdapter;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllDataTableAdapter extends BaseDataTableAdapter {
    Context context;
    public DataAllRes data;
    /**
     * Column currently sorted by; each header and data cell compares its column to it to pick
     * indicator, color and text size.
     */
    public int selectedColumn = 0;

    public AllDataTableAdapter(Context context, DataAllRes data, int selectedColumn) {
        this.context = context;
        this.data = data;
        this.selectedColumn = selectedColumn;
    }

    public void updateData(DataAllRes data, int selectedColumn) {
        this.data = data;
        this.selectedColumn = selectedColumn;
    }


    @Override
    public int getRowCount() {
        // Two table rows per player, so 10 players give 20 rows; a null list gives an empty table.
        if (data.getList() == null) return 0;
        return data.getList().size() * 2;
    }

    @Override
    public int getColumnCount() {
        // One column per head entry; the same index selects the value in each player's getRows and
        // the key in getHeadkey.
        return data.getHead().size();
    }


    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        switch (getItemType(row, column)) {
            case 0:
                return bindTopLeftHeader(convertView, parent);
            case 1:
                return bindHeader(column, convertView, parent);
            case 2:
                return bindLeftBlank(row, column, convertView, parent);
            case 3:
                return bindData(row, column, convertView, parent);
            case 4:
                return bindPlayer(row, column, convertView, parent);

        }
        // Only reached for an item type outside 0 to 4, which getItemType never returns.
        return null;
    }

    private View bindTopLeftHeader(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_match_detail_count_top_left, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_item_match_stats_top_left);
        // The corner cell shows head entry 0, the same label as the first column header.
        tv.setText(data.getHead().get(0));
        return convertView;
    }

    private View bindHeader(final int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_data_top, parent, false);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_stats_table_header);
        View indicator = convertView.findViewById(R.id.indicator);
        if (selectedColumn == column) {
            indicator.setVisibility(View.VISIBLE);
            tv.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorPrimary));
        } else {
            indicator.setVisibility(View.GONE);
            tv.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorDarkerGrey));
        }
        tv.setText(data.getHead().get(column));
        // A new listener is attached on every bind, so a recycled header view posts the column it
        // now shows.
        convertView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventHeadClick(column));
            }
        });
        return convertView;
    }

    /**
     * Left cells get an empty layout and nothing is bound; getColumnWidth gives column -1 a width
     * of 0.
     */
    private View bindLeftBlank(final int row, final int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_match_detail_count_left, parent, false);
        return convertView;
    }

    private View bindPlayer(final int row, final int column, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_data_player, parent, false);
        TextView tvPlayerRank = (TextView) convertView.findViewById(R.id.tv_player_data_more_rank);
        TextView tvPlayerName = (TextView) convertView.findViewById(R.id.tv_player_data_more_player_name);
        NBAImageView ivPlayerHead = (NBAImageView) convertView.findViewById(R.id.iv_player_data_more_head);
        TextView tvTeamName = (TextView) convertView.findViewById(R.id.tv_player_data_more_team_name);
        TextView tvPlayerPostion = (TextView) convertView.findViewById(R.id.tv_player_data_more_position);
        List<DataAllRes.Player> list = data.getList();
        // row / 2 maps both rows of a pair to one player: row 4 gives index 2 and rank "3.".
        DataAllRes.Player p = list.get(row / 2);
        tvPlayerRank.setText(String.valueOf(row / 2 + 1) + ".");
        //头像加载逻辑
        loadPlayerIcon(p.getIcon(), ivPlayerHead);
        tvPlayerName.setText(p.getCnName());
        ivPlayerHead.loadImage(p.getIcon());
        tvTeamName.setText(p.getTeamName());
        tvPlayerPostion.setText(p.getPosition() + " · " + "#" + p.getJerseyNum());
        convertView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Records the tap for analytics before opening the player's detail screen.
                AdobeCount.sharedInstance().trackDataShare(p.getCnName());
                PlayerDetailActivity.launch(context, p.getId(), "返回");

            }
        });
        return convertView;
    }

    private void loadPlayerIcon(String icon, NBAImageView iv) {
        // An icon URL ending in qymoren.png is fitted whole; any other icon is cropped to fill the
        // view.
        if (!TextUtils.isEmpty(icon) && icon.endsWith("qymoren.png")) {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iv.setOptions(9);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private View bindData(final int row, final int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_data, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_match_stats_content);
        DataAllRes.Player p = data.getList().get(row / 2);
        if (selectedColumn == column) {
            //如果是排序的 字体加大
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        String content = (String) p.getRows().get(column);
        //mins时间转换
        if (TextUtils.equals(data.getHeadkey().get(column), "time")) {
            try {
                content = formatTime(new BigDecimal(content).multiply(new BigDecimal(60)).intValue());
            } catch (Exception e) {
                content = "00:00";
            }
        }
        tv.setText(content);
        return convertView;
    }

    /**
     * Formats seconds as zero-padded minutes and seconds, and 0 or negative input gives "00:00";
     * 65 gives "01:05", and larger minute counts print in full, as 6000 gives "100:00".
     */
    public static String formatTime(int time) {
        if (time <= 0) return "00:00";
        int mins = time / 60;
        if (mins > 0) time = time - mins * 60;
        return new StringBuilder().append(mins >= 10 ? mins + "" : "0" + mins)
                .append(":")
                .append(time >= 10 ? time + "" : "0" + time)
                .toString();
    }

    @Override
    public int getColumnWidth(int column) {
        if (column == -1) {
            return 0;
        }
        // Headers of three or more characters get 80dp columns, shorter ones 60dp.
        if (data.getHead().get(column).length() >= 3) {
            return DensityUtil.dp2px(Utils.getContext(), 80);
        } else {
            return DensityUtil.dp2px(Utils.getContext(), 60);
        }
    }

    @Override
    public int getRowHeight(int row) {
        // Header row is 44dp; even player rows are 64dp and odd stat rows 50dp.
        if (row == -1) {
            return DensityUtil.dp2px(Utils.getContext(), 44);
        }
        if (row % 2 == 0) {
            return DensityUtil.dp2px(Utils.getContext(), 64);
        } else {
            return DensityUtil.dp2px(Utils.getContext(), 50);
        }
    }

    @Override
    public int getItemType(int row, int column) {
        // Type codes: 0 corner, 1 header, 2 left column, 4 even player row, 3 odd stat row;
        // getView switches on these same numbers.
        if (row == -1 && column == -1) {
            return 0;
        }
        if (row == -1) {
            return 1;
        }
        if (column == -1) {
            return 2;
        }
        if (row % 2 == 0) {
            return 4;
        } else {
            return 3;
        }
    }

    @Override
    public int getRowHeaderCount() {
        return 5;
    }
}
