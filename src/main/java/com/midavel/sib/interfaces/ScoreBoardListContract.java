/*
 * Pairs a presenter that loads the previous, next or a given date with a view that receives a
 * loaded GameDate, an error or an empty result.
 */
package com.midavel.sib.interfaces;

import com.midavel.sib.enums.ScoreboardDayGroup;
import com.midavel.sib.models.GameDate;
import com.midavel.sib.network.SibError;

public class ScoreBoardListContract {

    public interface presenter {

        void loadPreviousDate(String nbaDeviceId);
        void loadNextDate(String nbaDeviceId);
        /**
         * Takes a date string, not the device id that the previous and next loads take.
         */
        void loadNewDate(String newDateToLoad);

        void onBind(View scoreboardListView);
        void unBind();

    }

    public interface View {

        void onGameLoaded(GameDate gameDate);

        void onGameError(SibError error);

        void onNoData(GameDate gameDate);

        ScoreboardDayGroup getDayGroup();

    }
}
