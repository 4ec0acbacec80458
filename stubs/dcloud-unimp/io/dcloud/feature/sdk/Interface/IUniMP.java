// Stand-in for the DCloud uni-MP SDK's IUniMP (the mini-program runtime is not served): an opened mini-program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    String getAppid();

    boolean isRuning();

    boolean closeUniMP();
}
