/*
 * Response bean for the stats ranking tabs: a source string plus the DataTabs payload under data.
 */
package com.tencent.nbagametime.model.beans;

public class DataStatsRankTabs extends BaseBean {
	public String source;
    public DataTabs data;


	public DataTabs getData() {
		return data;
	}


	public void setData(DataTabs data) {
		this.data = data;
	}
}
