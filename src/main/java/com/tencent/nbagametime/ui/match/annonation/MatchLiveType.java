/*
 * Source-only marker annotation with no members, discarded after compilation.
 */
package com.tencent.nbagametime.ui.match.annonation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchLiveType {
}
