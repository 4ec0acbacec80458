/*
 * Marker annotation kept only in source. It declares no members.
 */
package com.tencent.nbagametime.ui.attention.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AttentionTabType {
}
