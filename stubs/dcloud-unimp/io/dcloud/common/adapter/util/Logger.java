// Stand-in for the DCloud SDK's Logger (the mini-program runtime is not served): the log switch.
package io.dcloud.common.adapter.util;

public class Logger {
    private static boolean open;

    public static void setOpen(boolean isOpen) { open = isOpen; }

    public static boolean isOpen() { return open; }
}
