/*
 * Declares PrizeType as an empty singleton object with no members.
 */
package com.tencent.nbagametime.ui.activity.cny

object PrizeType
