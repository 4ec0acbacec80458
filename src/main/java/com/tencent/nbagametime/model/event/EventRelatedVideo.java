/*
 * Bundles seven public fields, each set from the constructor argument with the same name and
 * position; nothing is checked or converted, so nulls and any skipTime value pass straight
 * through.
 */
package com.tencent.nbagametime.model.event;

public class EventRelatedVideo {
	public String column;
	public String articleId;
	public int page;
	public String vid;
	public long skipTime;
	public String title;
	public String spaceUrl;

	public EventRelatedVideo(String column, String articleId, int page, String vid, long skipTime, String title, String spaceUrl) {
		this.column = column;
		this.articleId = articleId;
		this.page = page;
		this.vid = vid;
		this.skipTime = skipTime;
		this.title = title;
		this.spaceUrl = spaceUrl;
	}
}
