package com.tencent.nbagametime.nba.dataviewmodel

import com.tencent.nbagametime.bean.page.NbaNewsBean

class SpecialTypeViewModel(data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data) {
	private val newsInfo = data

	override fun getNewsInfo(): NbaNewsBean.NewInfoBean {
		return newsInfo
	}
}
