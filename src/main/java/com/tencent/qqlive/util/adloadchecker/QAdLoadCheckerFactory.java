/*
 * Maps an integer ad type, view type or request type to a fresh checker instance. Callers then run
 * check on that instance. Every branch, including each default, assigns a checker, so none of the
 * three methods returns null. Unlisted values fall back to QAdCommonLoadChecker.
 */
package com.tencent.qqlive.util.adloadchecker;

public class QAdLoadCheckerFactory {

    /**
     * Several types share a checker. For example, 1 and 5 both map to the pre checker, and 6, 7,
     * 11 and 13 all map to the anchor show checker. Types 14 and 16 get QAdNotChecker, which
     * approves everything.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithAdType(int adType) {
        QAdBaseLoadChecker adLoadChecker = null;
        switch (adType) {
            case 1:
            case 5:
                adLoadChecker = new QAdPreLoadChecker();
                break;
            case 2:
                adLoadChecker = new QAdPauseLoadChecker();
                break;
            case 3:
                adLoadChecker = new QAdMidLoadChecker();
                break;
            case 4:
                adLoadChecker = new QAdPostLoadChecker();
                break;
            case 6:
            case 7:
            case 11:
            case 13:
                adLoadChecker = new QAdAnchorShowChecker();
                break;
            case 14:
            case 16:
                adLoadChecker = new QAdNotChecker();
                break;
            default:
                adLoadChecker = new QAdCommonLoadChecker();
                break;
        }
        return adLoadChecker;
    }

    /**
     * This uses a numbering separate from buildLoadCheckerWithAdType. For example, viewType 4
     * gives the pre checker here, while adType 4 gives the post checker.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithViewType(int viewType) {
        QAdBaseLoadChecker adLoadChecker = null;
        switch (viewType) {
            case 4:
                adLoadChecker = new QAdPreLoadChecker();
                break;
            case 1:
            case 2:
                adLoadChecker = new QAdPauseLoadChecker();
                break;
            case 6:
            case 7:
                adLoadChecker = new QAdAnchorShowChecker();
                break;
            case 5:
            case 8:
                adLoadChecker = new QAdNotChecker();
                break;
            default:
                adLoadChecker = new QAdCommonLoadChecker();
        }
        return adLoadChecker;
    }

    /**
     * Only request types 0 and 1 select anchor checkers: 0 for loading and 1 for updating. Any
     * other value gets the common rules.
     */
    public static QAdBaseLoadChecker buildLoadCheckerWithRequestType(int requestType) {
        QAdBaseLoadChecker adLoadChecker = null;
        switch (requestType) {
            case 0:
                adLoadChecker = new QAdAnchorLoadChecker();
                break;
            case 1:
                adLoadChecker = new QAdAnchorUpdateChecker();
                break;
            default:
                adLoadChecker = new QAdCommonLoadChecker();
                break;
        }
        return adLoadChecker;
    }
}
