package com.tencent.nbagametime.database;

/**
 * Push message kinds the message list marks with the video icon: the type codes (and the atype
 * code) ProcessHolderData checks as literals.
 */
public enum MessageType {
    NEWS_BESTVEDIO("103"),
    NEWS_HIGHLIGHTS("104"),
    NEWS_FEATURE("106"),
    NEWS_ATYPE("2");

    private final String messageType;

    MessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }
}
