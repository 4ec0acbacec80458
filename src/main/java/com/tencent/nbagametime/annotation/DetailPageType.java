/*
 * Marker annotation with no members; SOURCE retention means the compiler discards it, so it never
 * reaches class files or reflection.
 */
package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DetailPageType {
}
