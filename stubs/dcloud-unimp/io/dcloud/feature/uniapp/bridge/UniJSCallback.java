// Stand-in for the DCloud uni-app UniJSCallback (the mini-program runtime is not served).
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
