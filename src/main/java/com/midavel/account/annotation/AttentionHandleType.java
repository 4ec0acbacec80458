/*
 * Source-only annotation type holding two string codes: Attention as "1" and CANCEL as "2".
 */
package com.midavel.account.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：关注
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AttentionHandleType {
    String Attention = "1";
    String CANCEL = "2";
}
