package com.tencent.nbagametime.model.beans;

/** The legacy password sign-in's answer: whether registration must follow (needJump "1"), and where. */
public class LoginBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String needJump;
        private String jumpUrl;

        public String getNeedJump() {
            return needJump;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
