// Stand-in for the DCloud SDK's ProcessMediator (the mini-program runtime is not served): mini-programs would
// run in their own process; here none runs, so the app is a single process.
package io.dcloud;

public class ProcessMediator {
    public static boolean isMultiProcess = false;
}
