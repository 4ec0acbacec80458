package com.tencent.nbagametime.ui.login.eventbean;

/**
 * Event carrying a new picture code for the code page: its prompt, the picture and whether the
 * code typed before was wrong.
 */
public class EventCodeCheck {
    public EventCodeCheck(String prompt, byte[] imageData, boolean wrongCode) {
        this.prompt = prompt;
        this.imageData = imageData;
        this.wrongCode = wrongCode;
    }

    String prompt;
    byte[] imageData;
    boolean wrongCode;

    public String getPrompt() {
        return prompt;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public boolean isWrongCode() {
        return wrongCode;
    }
}
