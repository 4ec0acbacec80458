// Stand-in for the DCloud uni-MP SDK's UniMPReleaseConfiguration (the mini-program runtime is not served).
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
