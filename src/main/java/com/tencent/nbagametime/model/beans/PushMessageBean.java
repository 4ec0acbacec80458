/*
 * Page of push messages: data carries a nextId and a list of MessageBean, each message holding
 * ids, type, content, creator, a free-form params map, a create time and an md5sum.
 */
package com.tencent.nbagametime.model.beans;

import java.util.HashMap;
import java.util.List;

public class PushMessageBean extends BaseBean {

	public DATA data;

	public static class DATA {
	    public String  nextId;
	    public List<MessageBean> list;
	}

	public static class MessageBean {
	    public String id;
	    public String uid;
	    public String type;
	    public String content;
	    public String pushId;
	    public String creator;
	    public HashMap<String, Object> params;
	    public String createTime;
	    public String md5sum;

		@Override
		public String toString() {
			return "MessageBean{" +
					"id='" + id + '\'' +
					", uid='" + uid + '\'' +
					", type='" + type + '\'' +
					", content='" + content + '\'' +
					", pushID='" + pushId + '\'' +
					", creator='" + creator + '\'' +
					", params=" + params +
					", createTime='" + createTime + '\'' +
					", md5sum='" + md5sum + '\'' +
					'}';
		}
	}

	/**
	 * Type gives each match stage its code, MATCHPRE "1", MATCHIN "2" and MATCH "3"; compare
	 * getValue() against a message's type string.
	 */
	public enum Type{
		MATCHPRE("1"), MATCHIN("2"), MATCH("3");
		private String value;
		private Type(String value){
			this.value = value;
		}
		public String getValue(){
			return value;
		}
	}
}
