/*
 * Wraps a NewInfoBean, keeping BasePageTypeViewModel's behavior unchanged.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.tencent.nbagametime.bean.page.NbaNewsBean

class ImgTypeViewModel(override val data: NbaNewsBean.NewInfoBean) : BasePageTypeViewModel(data)
