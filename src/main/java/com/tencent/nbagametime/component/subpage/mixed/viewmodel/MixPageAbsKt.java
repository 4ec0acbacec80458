/*
 * Holds one public constant, MixReqTAG, the tag string "MixRequest".
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class MixPageAbsKt {
    @NotNull
    public static final String MixReqTAG = "MixRequest";
}
