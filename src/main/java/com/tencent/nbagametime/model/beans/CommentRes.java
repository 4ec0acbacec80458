/*
 * Holds a comment page result and the row types built from it. Data carries hot and original
 * comment lists, reply lists keyed by string and users keyed by string. Comment, Reply, Label,
 * More and Empty all implement ItemContent, so they can share one mixed list, and the static build
 * methods turn a Comment into the other row kinds by copying its fields. The string constants name
 * those row kinds.
 */
package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.ui.adapter.multitype.ItemContent;

import java.util.HashMap;
import java.util.List;

/**
 * Description : 评论首页Bean
 */
public class CommentRes extends BaseKbsBean {

    public List<Comment> allComments;
    public Data data;

    /**
     * String names for the row kinds; the constant spelled EMTPY holds the value "empty".
     */
    public static final String EMTPY = "empty";
    public static final String COMMENT = "comment";
    public static final String REPLY = "reply";
    public static final String LABEL = "label";
    public static final String MORE = "more";

    /**
     * Marker row with no data of its own.
     */
    public static class Empty implements ItemContent {
    }

    public static class Label implements ItemContent {
        public String name;
        public String num;

        /**
         * Reuses a Comment as a heading: content becomes the label text and repnum its count, e.g.
         * a comment with content "Hot" and repnum "12" gives name "Hot" and num "12".
         */
        public static Label buildFromComment(Comment comment) {
            Label label = new Label();
            label.name = comment.content;
            label.num = comment.repnum;
            return label;
        }
    }


    public static class More implements ItemContent {
        public String id;
        public boolean isLastRow;
        public boolean isExpanded;
        public String hideReplyNum;
        public String rootid;
        public List<Comment> hideComments;

        /**
         * Copies the reply count, ids and last-row flag, and takes the hideReplys list reference
         * itself, so the More row and the source Comment share one list; isExpanded starts false.
         */
        public static More buildFromComment(Comment comment) {
            More more = new More();
            more.hideComments = comment.hideReplys;
            more.isLastRow = comment.isLastRow;
            more.hideReplyNum = comment.repnum;
            more.rootid = comment.rootid;
            more.id = comment.id;
            return more;
        }

    }

    public static class Reply implements ItemContent {
        public User pUserInfo;
        public User userInfo;
        public String parentId;
        public boolean isLastRow;
        /**
         * Filled from Comment.isFirstRow despite the different spelling.
         */
        public boolean isFistRow;
        public String fromName;
        public String toName;
        public String fromUid;
        public String toUid;
        public String words;
        public String targetid;
        public String rootId;
        public String id;

        /**
         * Requires comment.userInfo and comment.pUserInfo to be non-null, since their nick values
         * are read directly; otherwise a NullPointerException is thrown. The from side comes from
         * userid and userInfo, the to side from puserid and pUserInfo, and the first and last row
         * flags are carried over unchanged.
         */
        public static Reply buildFromComment(Comment comment) {
            Reply reply = new Reply();
            reply.userInfo = comment.userInfo;
            reply.pUserInfo = comment.pUserInfo;
            reply.fromName = comment.userInfo.nick;
            reply.toName = comment.pUserInfo.nick;
            reply.fromUid = comment.userid;
            reply.toUid = comment.puserid;
            reply.words = comment.content;
            reply.id = comment.id;
            reply.targetid = comment.targetid;
            reply.rootId = comment.rootid;
            reply.parentId = comment.parent;
            reply.isFistRow = comment.isFirstRow;
            reply.isLastRow = comment.isLastRow;
            return reply;
        }
    }

    /**
     * One comment as a row; replys and hideReplys hold nested comments, and up is a long count
     * while the other counts are strings.
     */
    public static class Comment implements ItemContent {
        public String repnum;
        public String isdeleted;
        public long up;
        public String checkstatus;
        public String pokenum;
        public boolean hasFav;
        public String checkhotscale;
        public String time;
        public String checktype;
        public String parent;
        public List<Comment> hideReplys;
        public List<Comment> replys;
        public String richtype;
        public String type;
        public String id;
        public String orireplynum;
        public String userid;
        public String puserid;
        public String content;
        public String targetid;
        public String rootid;
        public String jumpurl;
        public String jumpdesc;
        public User userInfo;
        public User pUserInfo;

        /**
         * Row position flags; both are copied into Reply, and isLastRow also into More.
         */
        public boolean isFirstRow;
        public boolean isLastRow;


    }

    public static class User {
        public String head;
        public String nick;
        public String userid;
        public String gender;
        public String viptype;
        public String uidex;
        public String region;
        public List<Object> wbuserinfo;
        public String usertype;
        public String thirdlogin;

        /**
         * Builds a User from login data: userid takes LoginInfo.getUin, which adds the "o" prefix
         * and zero padding, while nick and head take the nickname and icon; every other field
         * stays null.
         */
        public static User buildFormLoginInfo(LoginInfo loginInfo) {
            CommentRes.User user = new CommentRes.User();
            user.userid = loginInfo.getUin();
            user.nick = loginInfo.getNick();
            user.head = loginInfo.getIcon();
            return user;
        }
    }

    public static class TargetInfo {
        public String commentnum;
        public String checktype;
        public String topicids;
        public String city;
        public String checkstatus;
    }

    /**
     * Counts and paging markers are strings; only hasnext is a boolean.
     */
    public static class Data {
        public String oritotal;
        public String orireqnum;
        public String hottotal;
        public String hotreqnum;
        public String targetid;
        public String oriretnum;
        public String hotretnum;
        public String first;
        public String last;
        public boolean hasnext;
        public List<Comment> hotCommList;
        /**
         * Reply lists keyed by string, unlike CommentListRes.Data where repCommList is a plain
         * list.
         */
        public HashMap<String, List<Comment>> repCommList;
        public List<Comment> oriCommList;
        public HashMap<String, User> userList;
        public TargetInfo targetInfo;
    }
}
