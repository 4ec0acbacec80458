/*
 * Maps a lifetime points total onto one of four tiers split at 5000, 25000 and 50000, and derives
 * the tier name, icon, next threshold and hint text from those boundaries. The four methods each
 * repeat the same ranges, so a boundary change must be made in all of them to keep the icon, name,
 * hint and progress bar in step.
 */
package com.tencent.nbagametime.ui.more.me.center.integral;

import com.tencent.nbagametime.R;

public class IntegralLevelUtils {
    public static String getNextLevelHint(long lifeTimeBalance) {
        if (lifeTimeBalance < 5000) {
            // The amount left is the threshold minus the balance, so 3200 gives 1800 and names the
            // second tier as the next one. The number is turned into a string before formatting.
            return String.format("再获得%s积分，晋升%s",5000-lifeTimeBalance+"","精英");
        } else if (lifeTimeBalance >= 5000 && lifeTimeBalance < 25000) {
            return String.format("再获得%s积分，晋升%s",25000-lifeTimeBalance+"","巨星");
        } else if (lifeTimeBalance >= 25000 && lifeTimeBalance < 50000) {
            return String.format("再获得%s积分，晋升%s",50000-lifeTimeBalance+"","传奇");
        } else if (lifeTimeBalance >= 50000) {
            // At or above 50000 there is no higher tier, so a fixed text replaces the countdown.
            return "传奇不朽 积分无尽";
        }
        return "";
    }

    public static String getLevelName(long lifeTimeBalance) {
        if (lifeTimeBalance < 5000) {
            return "菜鸟";
        } else if (lifeTimeBalance >= 5000 && lifeTimeBalance < 25000) {
            return "精英";
        } else if (lifeTimeBalance >= 25000 && lifeTimeBalance < 50000) {
            return "巨星";
        } else if (lifeTimeBalance >= 50000){
            return "传奇";
        }
        return "";
    }

    public static long getNextLevelThreshold(long lifeTimeBalance) {
        if (lifeTimeBalance <5000) {
            return 5000;
        } else if (lifeTimeBalance >= 5000 && lifeTimeBalance < 25000) {
            return 25000;
        } else if (lifeTimeBalance >= 25000 && lifeTimeBalance < 50000) {
            return 50000;
        } else if (lifeTimeBalance >= 50000) {
            // The top tier reuses 50000 as its threshold, so a progress bar that uses this as its
            // max stays full from 50000 upward.
            return 50000;
        }
        return 5000;
    }

    public static int getLevelIconRes(long lifeTimeBalance) {
        // Tier upper bounds are exclusive here, so exactly 5000 returns the second icon.
        if (lifeTimeBalance < 5000) {
            return R.drawable.icon_qmq_level1;
        } else if (lifeTimeBalance >= 5000 && lifeTimeBalance < 25000) {
            return R.drawable.icon_qmq_level2;
        } else if (lifeTimeBalance >= 25000 && lifeTimeBalance < 50000) {
            return R.drawable.icon_qmq_level3;
        } else if (lifeTimeBalance >= 50000) {
            return R.drawable.icon_qmq_level4;
        }
        return R.drawable.icon_qmq_level1;
    }
}
