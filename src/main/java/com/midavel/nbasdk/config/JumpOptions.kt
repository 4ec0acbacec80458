/*
 * Collects constant string keys for options, so the code that stores an option and the code that
 * reads it use the same text.
 */
package com.midavel.nbasdk.config

object JumpOptions {
    /**
     * The key text here differs from the constant's name, as it also does for the game status and
     * flutter path keys.
     */
    const val Option_ComponentType_Type = "Option_Component_Type"
    const val Option_GameId = "Option_GameId"
    const val Option_GameStatus = "Option_Status"
    const val Option_BoxscoreStatus = "Option_BoxscoreStatus"
    const val Option_Round = "Option_Round"
    const val Option_series_no = "Option_series_no"
    const val Option_Season = "Option_Season"
    const val Option_TeamId = "Option_TeamId"
    const val Option_PlayeractivityId = "Option_PlayeractivityId"
    const val Option_PlayeractivityCode = "Option_PlayeractivityCode"
    const val Option_TAB_POSITION = "Option_TAB_POSITION"
    const val Option_TeamCode = "Option_TeamCode"

    const val Option_Nba_Bundle = "Option_Nba_Bundle"
    const val Option_Nba_Flutter_Path = "Option_Nba_Flutter_Page_Data"
    const val Option_Title_Name = "Option_Title_Name"
    const val Option_Back_Btn_Name = "Option_Back_Btn_Name"
}
