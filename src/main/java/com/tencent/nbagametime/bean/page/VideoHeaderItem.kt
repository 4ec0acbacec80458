/*
 * Turns an optional video detail into a header item. Most fields are copied once, when the item is
 * built, and fall back to empty values if the detail is missing.
 */
package com.tencent.nbagametime.bean.page

import com.tencent.nbagametime.nba.dataviewmodel.EmptyDataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.VideoDetailViewModel

class VideoHeaderItem(val data: VideoDetailViewModel?): EmptyDataTypeViewModel() {

  override var title: String = data?.title ?: ""

  override var atype: String = data?.atype ?: ""

  var date = data?.publishTimeStr
  override var column: String = ""
  override var newsId = data?.newsId ?: ""
  override var like_num = data?.like_num ?: 0L
  override var liked = data?.liked ?: false
  /**
   * Unlike the other fields, this reads from data on every access, so later changes to that list
   * show here.
   */
  override val articleTags: List<String>
    get() = data?.articleTags ?: listOf()
  override val players = data?.players ?: listOf()
  override val teams= data?.teams ?: listOf()
}
