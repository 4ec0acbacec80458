package com.tencent.nbagametime.model;

/** The comment service's answer to a sent chat message (TencentApi.sendComment). */
public class SendMsgBean {

    public static class DataBean {
        private String userid;

        /** The sender's comment-service user id. */
        public String getUserid() {
            return userid;
        }
    }
}
