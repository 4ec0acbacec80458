// Stand-in for the DCloud uni-MP SDK's DCUniMPJSCallback (the mini-program runtime is not served): the answer
// to a mini-program's event.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
