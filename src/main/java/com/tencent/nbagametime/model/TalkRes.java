/*
 * Holds one page of comments for a target and turns single comments into chat rows. TalkRes wraps
 * a DataBean, and DataBean's commentid list holds CommentidBean entries, each with a nested
 * UserinfoBean. ChatItemMe.buildItem and ChatItemOthers.buildItem copy head, nick, content, time,
 * id and timeDifference out of one entry into a flat row. getImage then reads an "[img]" prefix
 * off the copied content. The two row classes have the same fields and logic and differ only in
 * type, so a change to one has to be mirrored in the other to keep them alike.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class TalkRes extends ImMsgBean {

    /**
     * Null until assigned, so readers must check it before reaching into commentid or targetinfo.
     */
    public DataBean data;

    public static class DataBean extends ImMsgBean{
        public boolean isEmptyBean;
        public String first;
        public boolean hasnext;
        public String last;
        public String maxid;
        public int reqnum;
        public int retnum;
        public String targetid;
        public TargetinfoBean targetinfo;
        public int total;
        /**
         * Comment entries; any element passed to either buildItem needs a non-null userinfo.
         */
        public List<CommentidBean> commentid;

        public static class TargetinfoBean {
            public String checkstatus;
            public String checktype;
            public String city;
            public String commentnum;
            public int orgcommentnum;
            public String topicids;
            public String voteid;
        }

        public static class CommentidBean{
            public String checkstatus;
            public String checktype;
            public String content;
            public String custom;
            public String hotscale;
            public String id;
            public String isdeleted;
            public String orireplynum;
            public String parent;
            /**
             * Declared as Object, so it can hold a value of any shape; nothing in this file reads
             * it.
             */
            public Object picture;
            public int poke;
            public String rank;
            public String rep;
            public int replyhwannual;
            public int replyhwlevel;
            public int replyhwvip;
            public String replyuser;
            public int replyuserid;
            public int richtype;
            public String rootid;
            public String source;
            public String taghost;
            public String tagself;
            public String targetid;
            public String thirdid;
            public long time;
            public String timeDifference;
            public String title;
            public String type;
            public String up;
            public String userid;
            /**
             * Both buildItem methods read head and nick from here without a check, so a null
             * userinfo makes them throw NullPointerException.
             */
            public UserinfoBean userinfo;

            public static class UserinfoBean {
                public int fnd;
                public int gender;
                public String head;
                public int hwannual;
                public int hwlevel;
                public int hwvip;
                public String identity;
                public int mediaid;
                public String nick;
                public String region;
                public String remark;
                public int thirdlogin;
                public String uidex;
                public String userid;
                public String viptype;
            }
        }
    }

    public static class ChatItemMe extends ImMsgBean{
        public String headUrl;
        public String nickName;
        public String chatContent;
        public long time;
        public String chatId;
        public String timeDifference;

        /** The picture address of an "[img]" message: its content after the tag. */
        public String getImage() {
            // Example: "[img]pic.png" gives "pic.png", a bare "[img]" gives the empty string, and
            // "hello" or null gives null. The null test comes first so startsWith never runs on
            // null.
            return chatContent != null && chatContent.startsWith("[img]")
                    ? chatContent.substring("[img]".length()) : null;
        }

        /**
         * Copies six values straight across with no conversion; both bean and bean.userinfo must
         * be non-null.
         */
        public static ChatItemMe buildItem(TalkRes.DataBean.CommentidBean bean){
            ChatItemMe item = new ChatItemMe();
            item.headUrl = bean.userinfo.head;
            item.nickName = bean.userinfo.nick;
            item.chatContent = bean.content;
            item.time = bean.time;
            item.chatId = bean.id;
            item.timeDifference=bean.timeDifference;
            return item;
        }
    }

    public static class ChatItemOthers extends ImMsgBean{
        public String headUrl;
        public String nickName;
        public String chatContent;
        public long time;
        public String chatId;
        public String timeDifference;

        /** The picture address of an "[img]" message: its content after the tag. */
        public String getImage() {
            return chatContent != null && chatContent.startsWith("[img]")
                    ? chatContent.substring("[img]".length()) : null;
        }

        /**
         * Same copy as ChatItemMe.buildItem, with the same non-null needs on bean and
         * bean.userinfo.
         */
        public static ChatItemOthers buildItem(TalkRes.DataBean.CommentidBean bean){
            TalkRes.ChatItemOthers item = new TalkRes.ChatItemOthers();
            item.headUrl = bean.userinfo.head;
            item.nickName = bean.userinfo.nick;
            item.chatContent = bean.content;
            item.time = bean.time;
            item.chatId = bean.id;
            item.timeDifference=bean.timeDifference;
            return item;
        }
    }


}
