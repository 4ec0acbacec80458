/*
 * An empty marker type; @Keep stops shrinking from removing or renaming it.
 */
package com.tencent.nbagametime.bean

import androidx.annotation.Keep

@Keep
class Footer
