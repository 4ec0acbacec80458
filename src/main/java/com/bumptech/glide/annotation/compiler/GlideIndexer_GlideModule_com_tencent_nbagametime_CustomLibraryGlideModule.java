/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_tencent_nbagametime_CustomLibraryGlideModule {
}
