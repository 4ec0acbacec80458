/*
 * Wraps a news-info bean and exposes the same bean as newsInfo.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.tencent.nbagametime.bean.page.NbaNewsBean

class SpecialTypeViewModel(data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data) {
	val newsInfo: NbaNewsBean.NewInfoBean = data
}
