/*
 * Maps the network status string to an offline type: 1 for wifi, 2 for 2g/3g/4g or wwan, 3 for
 * unavailable, and 0 when the flag is false or the status matches none of these.
 */
package com.tencent.qqlive.qadcommon.util;

public class QAdCommonUtil {

    public static int changOfflineType(boolean isFreeNetworkEnable){
        if(isFreeNetworkEnable) {
            String netStatus = QAdDeviceUtils.getNetStatus();
            switch (netStatus) {
                //wifi
                case "wifi":
                    return 1;
                //2g,3g,4g
                case "2g":
                case "3g":
                case "4g":
                case "wwan":
                    return 2;
                //不可用
                case "unavailable":
                    return 3;
            }
        }
        //默认
        return 0;
    }

}
