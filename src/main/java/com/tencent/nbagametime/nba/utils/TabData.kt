/*
 * Holds the list of TabBean tabs as one serializable container.
 */
package com.tencent.nbagametime.nba.utils

import java.io.Serializable

class TabData : Serializable {
    var tabs: List<TabBean> = emptyList()
}
