/*
 * Holds one tab's thumbnail, title and column id, each read once from an optional DaPianItem with
 * "" as the fallback, plus a selected flag.
 */
package com.tencent.nbagametime.nba.dataviewmodel.dapian

import com.tencent.nbagametime.bean.page.DaPianItem

class DaPianSelectTabViewModel(item: DaPianItem? = null) {
	private val thumbnail = item?.thumbnail2x ?: ""
	private val title = item?.title ?: ""
	private var selected : Boolean = false
	private val columnId : String = item?.columnId ?: ""
	
	fun getThumbnail(): String {
		return thumbnail
	}
	
	fun getTitle(): String {
		return title
	}
	
	fun setSelected(selected:Boolean){
		this.selected = selected
	}
	
	fun isSelected(): Boolean {
		return selected
	}
	
	fun getColumnId():String{
		return columnId
	}
	
	/**
	 * Joins title and column id with "__", so "Finals" and "12" give "Finals__12" and a null item
	 * gives "__".
	 */
	fun getUniqueKey() = title+"__"+columnId
}
