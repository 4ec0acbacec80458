/*
 * Response wrapper that adds a list of ColumnIndexItem entries, under data, to what BaseBean
 * carries.
 */
package com.tencent.nbagametime.model.beans;

import java.util.List;

public class ColumnIndexRes extends BaseBean{

	private List<ColumnIndexItem> data;

	public List<ColumnIndexItem> getData() {
		return data;
	}

	public void setData(List<ColumnIndexItem> data) {
		this.data = data;
	}
}
