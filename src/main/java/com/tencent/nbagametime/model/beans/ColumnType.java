/*
 * Column type keys and the display titles for them: getName turns a type string into a Chinese
 * column label, and isFromVideoTab tests for the video column.
 */
package com.tencent.nbagametime.model.beans;

import android.text.TextUtils;

public class ColumnType {
	public static final String PHOTOS="photos";
	public static final String NEWS="news";
	public static final String VIDEOS="videos";
	public static final String TOU_TIAO="banner";
	public static final String SEHN_DU="depth";
	public static final String MATCH="match";
	public static String getName(String type) {
		// A null or empty type gives the detail label; a type that matches none of the five keys
		// checked below, including MATCH itself and any unknown string, ends in the last branch
		// and gets the match label.
		String columnName = "";
		if (TextUtils.isEmpty(type)) {
			columnName = "详情";
		} else {
			// Matching is exact and case-sensitive, so "Videos" falls through to the match label.
			if (type.equals(VIDEOS)) {
				columnName = "视频";
			} else if (type.equals(NEWS)) {
				columnName = "资讯";
			} else if (type.equals(PHOTOS)) {
				columnName = "照片";
			} else if (type.equals(TOU_TIAO)) {
				columnName = "头条";

			} else if (type.equals(SEHN_DU)) {
				columnName = "深度";
			} else {
				columnName = "比赛";
			}
		}

		return columnName;
	}

	/**
	 * Whether an article was opened from the video tab, whose column is VIDEOS; the detail
	 * requests then say "3" instead of "2".
	 */
	public static boolean isFromVideoTab(String column) {
		return TextUtils.equals(column, VIDEOS);
	}
}
