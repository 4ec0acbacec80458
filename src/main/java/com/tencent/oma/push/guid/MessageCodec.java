package com.tencent.oma.push.guid;

import java.io.UnsupportedEncodingException;

/**
 * Body format of the guid service: the JSON text is sent as UTF-8 and its answer read as text.
 */
final class MessageCodec {

    private MessageCodec() {
    }

    static byte[] encode(String message) throws UnsupportedEncodingException {
        return message.getBytes("UTF-8");
    }

    static String decode(String answer) {
        return answer == null ? "" : answer.trim();
    }
}
