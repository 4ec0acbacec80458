/*
 * Carries the points service's token answer: DataBean holds the auth token and its expiration
 * time, both as strings read through getters.
 */
package com.tencent.nbagametime.model;

/** The points service's token answer. */
public class TTBean {

    public static class DataBean {
        private String auth_token;
        private String expiration_time;

        public String getAuth_token() {
            return auth_token;
        }

        public String getExpiration_time() {
            return expiration_time;
        }
    }
}
