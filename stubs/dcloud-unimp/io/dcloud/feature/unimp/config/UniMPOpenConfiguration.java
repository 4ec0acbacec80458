// Stand-in for the DCloud uni-MP SDK's UniMPOpenConfiguration (the mini-program runtime is not served).
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public JSONObject extraData = new JSONObject();
    public JSONObject arguments = new JSONObject();
    public String path;
    public String redirectPath;
}
