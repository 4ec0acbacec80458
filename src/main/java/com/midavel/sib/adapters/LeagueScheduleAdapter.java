/*
 * Shows a league schedule as date sections: a header with the formatted date, followed by one row
 * per game. SectionedAdapter drives the layout through the section and item counts and the
 * view-type hooks. This class maps header type 0 and item type 1 to two holder classes and binds
 * both from the shared sections list. Game rows get their data and both click listeners through a
 * LeagueScheduleAdapterViewModel.
 */
package com.midavel.sib.adapters;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.models.SeasonScheduleServiceModelGameDate;
import com.midavel.sib.utility.DateUtility;
import com.midavel.sib.viewmodels.LeagueScheduleAdapterViewModel;
import com.midavel.sib.views.FontTextView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LeagueScheduleAdapter extends SectionedAdapter {
    /**
     * Stored by reference from the constructor. A null entry becomes a section with a blank header
     * and no rows.
     */
    public List<SeasonScheduleServiceModelGameDate> sections;

    public OnGameSelectedListener gameListener;
    public OnTeamSelectedListener teamListener;

    public LeagueScheduleAdapter(List<SeasonScheduleServiceModelGameDate> sections,
                                 OnGameSelectedListener gameListener,
                                 OnTeamSelectedListener teamListener){
        this.sections = sections;
        this.gameListener = gameListener;
        this.teamListener = teamListener;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getItemCountForSection(int section) {
        // A null section or a null games list yields zero rows, while the header is still drawn.
        if(sections.get(section) != null && sections.get(section).getGames() != null){
            return sections.get(section).getGames().size();
        }
        else{
            return 0;
        }
    }

    @Override
    public boolean enableHeaderForSection(int section) {
        return true;
    }

    @Override
    public int getHeaderViewType(int section) {
        // The header type 0 returned here is the value onCreateViewHolder checks for. Any other
        // type falls through to the row layout.
        return 0;
    }

    @Override
    public int getFooterViewType(int section) {
        return -1;
    }

    @Override
    public int getItemViewType(int section, int position) {
        // Every game row uses type 1, so onCreateViewHolder always builds a ScheduleRowHolder for
        // items.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_league_schedule_header, parent, false);
            return new ScheduleHeaderHolder(v);
        }
        else{
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sib_adapter_league_schedule_row, parent, false);
            return new ScheduleRowHolder(v);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int section, int position) {
        ScheduleRowHolder holder = (ScheduleRowHolder) viewHolder;
        // Each entry of getGames is cast to Game, so a list holding any other type throws
        // ClassCastException here.
        Game game = (Game) sections.get(section).getGames().get(position);
        holder.getViewModel().setData(game);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int section) {
        // A null section gets an empty title, so a recycled header does not keep the date it
        // showed before.
        if(sections.get(section) == null){
            ((ScheduleHeaderHolder) viewHolder).getTitleView().setText("");
            return;
        }
        Date date;

        // With no section date, the first game's getUtcMillis string is parsed as epoch
        // milliseconds; for example, "1500" becomes a Date 1500 ms after the epoch. This path
        // needs at least one game and a numeric string, or Long.parseLong throws
        // NumberFormatException.
        if(sections.get(section).getUtcDate() == null){
            String ms = ((Game) sections.get(section).getGames().get(0)).getGameProfile().getUtcMillis();
            long millis = Long.parseLong(ms);
            date = new Date(millis);
        }
        else {
            date = sections.get(section).getUtcDate();
        }

        Locale loc;
        // Configuration.getLocales arrived in API 24, and its first entry is the user's top
        // locale. Older devices fall back to the single locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            loc = viewHolder.itemView.getResources().getConfiguration().getLocales().get(0);
        } else {
            loc = viewHolder.itemView.getResources().getConfiguration().locale;
        }
        String monthAndDate = DateUtility.getMonthDateFormat(viewHolder.itemView.getContext(), date, loc);

        ((ScheduleHeaderHolder) viewHolder).getTitleView().setText(monthAndDate);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int section) {

    }

    public class ScheduleHeaderHolder extends RecyclerView.ViewHolder{

        public FontTextView titleView;
        public ScheduleHeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvHeaderTitle);
        }

        public final FontTextView getTitleView(){
            return titleView;
        }
    }

    public class ScheduleRowHolder extends RecyclerView.ViewHolder{

        public LeagueScheduleAdapterViewModel viewModel;

        public ScheduleRowHolder(@NonNull View itemView) {
            super(itemView);
            // The game and team listeners are taken from the adapter fields once, when the holder
            // is created.
            viewModel = new LeagueScheduleAdapterViewModel(itemView, gameListener, teamListener);
        }

        public LeagueScheduleAdapterViewModel getViewModel(){
            return viewModel;
        }
    }
}
