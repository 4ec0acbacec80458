/*
 * Holds one page of comments for a target: hot and original comment lists with requested and
 * returned counts, reply lists and users each keyed by string, first and last markers and a
 * next-page flag. Comment stands either for a real comment or for a load-more item, in which case
 * parent, rootid, allNum and self take the meanings given in their notes. Comment also carries
 * layout flags such as row position, hidden replies and divider visibility, while Status bundles
 * the progress, empty and error view flags.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;
import java.util.List;

public class LComment {
    public String hottotal;    //热门评论总条目
    public String oritotal;    //原始评论总条目
    public String targetid;    //当前评论的新闻id

    public String orireqnum;   //原始评论请求的条目
    public String oriretnum;   //返回的成功条目
    public String hotreqnum;   //热门评论请求条目
    public String hotretnum;   //返回的热门评论条目
    public List<Comment> hotCommList;  //热门评论集合
    public List<Comment> oriCommList;  //原始评论集合
    public TargetInfo targetInfo;
    /**
     * HashMap allows a null key and null values, so a missing reply list comes back from get as
     * null.
     */
    public HashMap<String, List<Comment>> repCommList;  //回复集合
    public HashMap<String, User> userList;
    public String first;   //第一条评论
    public String last;    //最后一条评论
    public boolean hasnext;


    public static class TargetInfo {
        public String topicids;
        public String checktype;
        public String city;
        public String commentnum;
        public String checkstatus;
    }

    public static class Status {
        /**
         * The three flags are independent; the constructor sets all of them at once and nothing
         * stops more than one being true.
         */
        public boolean showProgress;
        public boolean showEmpty;
        public boolean showError;

        public Status(boolean showProgress, boolean showEmpty, boolean showError) {
            this.showProgress = showProgress;
            this.showEmpty = showEmpty;
            this.showError = showError;
        }
    }

    public static class User {
        public String userid;
        public String uidex;
        public String nick;
        public String usertype;
        public String head;
        public String viptype;
        public String gender;
        public String region;
        public String thirdlogin;

        /**
         * Copies only uin, nick and icon from LoginInfo into userid, nick and head; every other
         * User field stays null. info must be non-null.
         */
        public static User buildFormLoginInfo(LoginInfo info) {
            User user = new User();
            user.userid = info.getUin();
            user.nick = info.getNick();
            user.head = info.getIcon();

            return user;
        }
    }

    public static class Comment {


        public String id;
        public String targetid;
        public String parent;   //当前评论的父评论id,如果是loadmoreitem，存放后面请求的评论id
        public String checktype;
        public String checkstatus;
        public String checkhotscale;
        /**
         * up and time are longs, unlike most counts in this class, which are strings.
         */
        public long up;
        public long time;
        public String pokenum;    //回复评论条目
        public String repnum;
        public String rootid;   //上一个层级父类评论的id,如果是loadmoreitem，存放当前层级请求评论的列表id
        public int rootPosition;  //根评论的位置
        public String userid;
        public String type;
        public String content;
        public String jumpurl;
        public String jumpdesc;
        public String isdeleted;
        public String richtype;
        public String puserid;
        public String orireplynum;

        public User userInfo;
        public User pUserInfo;
        public List<Comment> replys;
        public boolean hasFav;

        public int allNum;  //存放评论总数。如果是loadmoreitem，存放当前层级评论的总数。
        public Comment self;  //loadmoreitem对应的comment,后面点击添加进列表
        /**
         * A raw Class reference, so any class object can be stored here.
         */
        public Class classType;
        public List<Comment> hideReplys;// 被隐藏的回复评论
        public boolean hideLastDivider;

        public boolean isFirstRow;
        public boolean isLastRow;

        public boolean isFirstItem;


        /**
         * REPLY and MORE are empty abstract inner classes with no members; being non-static, any
         * subclass instance needs an enclosing Comment.
         */
        public abstract class REPLY {

        }

        public abstract class MORE {

        }


    }
}
