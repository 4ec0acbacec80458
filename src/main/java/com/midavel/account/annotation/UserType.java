package com.midavel.account.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：标识用户的来源
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserType {
    /**
     * 老用户
     */
    int OLD = 3;
    /**
     * 新用户
     */
    int NEW = 2;
    /**
     * 需要迁移的用户
     */
    int MIGRATION = 1;
    /**
     * 未匹配到
     */
    int UNKNOW = -1;
}
