/*
 * Holds only a private constant scale factor of 0.2, no methods.
 */
package com.tencent.nbagametime.utils.blur;

public class UtilBitmap {

    private final float scale = 0.2f;

}
