/*
 * Holds paging metadata read from JSON: index, size, page count and record count, all kept as
 * strings. A key that is absent becomes an empty string through optString, and a null object
 * leaves every field null.
 */
package com.midavel.sib.models;

import org.json.JSONObject;

public class Paging{

	public String pageIndex;
	public String pageSize;
	public String totalPages;
	public String totalRecords;

	public Paging(JSONObject jsonObject) {
		if (null != jsonObject) {
			pageIndex = jsonObject.optString("pageIndex");
			pageSize = jsonObject.optString("pageSize");
			totalPages = jsonObject.optString("totalPages");
			totalRecords = jsonObject.optString("totalRecords");
		}
	}

	public String getPageIndex(){
		return pageIndex;
	}

	public String getPageSize(){
		return pageSize;
	}

	public String getTotalPages(){
		return totalPages;
	}

	public String getTotalRecords(){
		return totalRecords;
	}
}
