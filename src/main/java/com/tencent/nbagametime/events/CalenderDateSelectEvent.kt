/*
 * Carries a selected Date together with a team id string.
 */
package com.tencent.nbagametime.events

import java.util.Date

class CalenderDateSelectEvent(val date: Date, val teamId: String)
