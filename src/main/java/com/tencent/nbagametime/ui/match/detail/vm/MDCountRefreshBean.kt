/*
 * Holds a team entry from MDCountBean together with an Int position.
 */
package com.tencent.nbagametime.ui.match.detail.vm

import com.tencent.nbagametime.model.MDCountBean

data class MDCountRefreshBean(val teamBean: MDCountBean.Team, val position: Int)
