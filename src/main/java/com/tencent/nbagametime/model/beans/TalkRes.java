/*
 * Holds a page of chat messages and the two row types shown for them. DataBean carries paging
 * fields, target details and the messages in commentid, each with its own sender record.
 * ChatItemOthers and ChatItemMe have the same fields and the same buildItem copying; only their
 * class tells them apart, and both implement ItemContent so they can share one mixed list.
 */
package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;

import java.util.List;

/**
 * Description : 悄悄话（群聊）的数据Bean
 */

public class TalkRes extends BaseKbsBean {

    public DataBean data;

    /**
     * Counts and targetid are ints here, unlike the string counts and ids in CommentRes.Data.
     */
    public static class DataBean {

        public String first;
        public boolean hasnext;
        public int total;
        public String maxid;
        public int reqnum;
        public int retnum;
        public String last;
        public int targetid;
        public TargetinfoBean targetinfo;
        /**
         * Despite its name this is the list of messages, each a CommentidBean.
         */
        public List<CommentidBean> commentid;



        public static class TargetinfoBean {
            public String commentnum;
            public String checktype;
            public String topicids;
            public int orgcommentnum;
            public String city;
            public String checkstatus;
            public String voteid;

        }

        public static class CommentidBean {

            public String isdeleted;
            public String custom;
            public String checkstatus;
            public String checktype;
            public String content;
            public String hotscale;
            public int poke;
            public String rank;
            /**
             * Typed as Object, so its shape is not fixed by this class.
             */
            public Object picture;
            public String taghost;
            /**
             * A long, copied unchanged into a chat row's time field.
             */
            public long time;
            public int richtype;
            public String rep;
            public String source;
            public int replyhwlevel;
            public String up;
            public String parent;
            public String replyuser;
            public int replyhwannual;
            public String id;
            public String tagself;
            public String userid;
            public String type;
            public int replyhwvip;
            public String title;
            public String thirdid;
            public UserinfoBean userinfo;
            public String orireplynum;
            public int replyuserid;
            public int targetid;
            /**
             * Copied as is into the chat row; nothing in this class computes it.
             */
            public String timeDifference;
            public String rootid;

            /**
             * Sender profile; buildItem reads head and nick from it.
             */
            public static class UserinfoBean {
                public String head;
                public int hwlevel;
                public int fnd;
                public String identity;
                public String remark;
                public int gender;
                public String nick;
                public int mediaid;
                public int hwannual;
                public String region;
                public int hwvip;
                public int thirdlogin;
                public String uidex;
                public String userid;
                public String viptype;


            }

        }
    }


    public static class ChatItemOthers implements ItemContent {
        public String chatContent;
        public String timeDifference;
        public String headUrl;
        public String nickName;
        /**
         * Taken from the message's id.
         */
        public String chatId;
        public long time;

        /**
         * Copies avatar, nickname, content, time, id and timeDifference from one message;
         * datas.userinfo must be non-null, or reading head throws a NullPointerException.
         */
        public static ChatItemOthers buildItem(DataBean.CommentidBean datas) {
            ChatItemOthers chatItemOthers = new ChatItemOthers();
            chatItemOthers.headUrl = datas.userinfo.head;
            chatItemOthers.nickName = datas.userinfo.nick;
            chatItemOthers.chatContent = datas.content;
            chatItemOthers.time = datas.time;
            chatItemOthers.chatId = datas.id;
            chatItemOthers.timeDifference = datas.timeDifference;
            return chatItemOthers;
        }
    }

    public static class ChatItemMe implements ItemContent {
        public String chatContent;
        public String timeDifference;
        public String headUrl;
        public String nickName;
        public String chatId;
        public long time;

        /**
         * Same copying as ChatItemOthers.buildItem, with the same non-null userinfo requirement;
         * which of the two builders runs is up to the caller.
         */
        public static ChatItemMe buildItem(DataBean.CommentidBean datas) {
            ChatItemMe chatItemMe = new ChatItemMe();
            chatItemMe.headUrl = datas.userinfo.head;
            chatItemMe.nickName = datas.userinfo.nick;
            chatItemMe.chatContent = datas.content;
            chatItemMe.time = datas.time;
            chatItemMe.chatId = datas.id;
            chatItemMe.timeDifference = datas.timeDifference;
            return chatItemMe;
        }
    }

}
