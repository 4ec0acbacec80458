package com.tencent.nbagametime.component.login.utils;

/**
 * Local stand-in for the server call that trades a one-key login token for the phone number. Only
 * the app's server can read the number out of the token (the login itself goes through
 * NbaRepository.qucikLogin), so this answers with the token it was given.
 */
public final class MockRequest {
    private MockRequest() {
    }

    public static String getPhoneNumber(String token) {
        return token;
    }
}
