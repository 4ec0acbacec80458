// Stand-in for MixPush's MixPushMessage (the MixPush library is not served): one push message.
package com.mixpush.core;

public class MixPushMessage {
    private String title;
    private String description;
    private String platform;
    private String payload;
    private boolean passThrough;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
    public boolean isPassThrough() { return passThrough; }
    public void setPassThrough(boolean passThrough) { this.passThrough = passThrough; }
}
