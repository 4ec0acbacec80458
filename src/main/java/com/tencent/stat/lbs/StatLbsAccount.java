/*
 * Serializable account value: a string defaulting to empty and an integer type defaulting to 5.
 * Two instances are equal only when both fields match.
 */
package com.tencent.stat.lbs;

import java.io.Serializable;

/**
 * 账户
 * 
 */
public class StatLbsAccount implements Serializable {
    /** 业务账户 */
    private String account = "";
    /**
     * 账号类型
     */
    private int accountType = 5;

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StatLbsAccount other = (StatLbsAccount) obj;
        // Two null accounts count as equal, which matches hashCode mapping a null account to 0.
        if (account == null) {
            if (other.account != null)
                return false;
        } else if (!account.equals(other.account))
            return false;
        if (accountType != other.accountType)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same fields as equals with the 31 multiplier: a null account with type 5 gives
        // 31*(31*1+0)+5 = 966.
        result = prime * result + ((account == null) ? 0 : account.hashCode());
        result = prime * result + accountType;
        return result;
    }

    @Override
    public String toString() {
        return "StatLbsAccount [account=" + account + ", accountType=" + accountType + "]";
    }
}
