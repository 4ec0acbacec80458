package com.midavel.sib.utility;

import com.midavel.sib.SibManager;

/**
 * This class contains constants to access specific values inside the SIB configuration file.
 */

public class ConfigurationValues {

    // team logo download url pattern.
    public static final String TEAM_LOGO_URL = SibManager.getInstance().getTeamLogoUrl() + "%s_logo.png";

    // network default locale configuration value
    public static final String SIB_NETWORK_DEFAULT_LOCALE = "com.sib.server.locale";

    // score board date format
    public static final String SIB_SCORE_BOARD_DATE_FORMAT = "com.sib.score.board.date.format";

    /**
     * Key for the scoreboard polling interval while no game is live; the live variant follows.
     */
    public static final String SIB_SCORE_BOARD_NON_LIVE_POLLING = "com.sib.score.board.non.live.polling";

    public static final String SIB_SCORE_BOARD_LIVE_POLLING = "com.sib.score.board.live.polling";

    public static final String SIB_LEAGUE_TOP_FIVE_PLAYER_DAILY_RECORD_NUMBER = "com.sib.league.top.five.players.daily.record.number";

    public static final String SIB_LEAGUE_TOP_FIVE_PLAYER_LEAGUE_RECORD_NUMBER = "com.sib.league.top.five.players.league.record.number";

    // date format to display date on game header view
    public static final String SIB_GAME_HEADER_DATE_FORMAT = "com.sib.game.header.date.format";

    public static final String SIB_SCORE_BOARD_DEFAULT_DATE = "com.sib.score.board.default.date";



    // box score refresh frequency values.

    public static final String SIB_BOX_SCORE_LIVE_POLLING = "com.sib.box.score.live.polling";

    public static final String SIB_BOX_SCORE_NON_LIVE_POLLING = "com.sib.box.score.non.live.polling";

    /**
     * Key for the delay before the first scoreboard poll.
     */
    public static final String SIB_SCORE_BOARD_INITIAL_POLLING_DELAY =  "com.sib.score.board.initial.polling.delay";

    // play by play refresh frequency values.

    public static final String SIB_PLAY_BY_PLAY_LIVE_POLLING = "com.sib.box.score.live.polling";

    public static final String SIB_PLAY_BY_PLAY_NON_LIVE_POLLING = "com.sib.box.score.non.live.polling";
}
