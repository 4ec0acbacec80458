/*
 * Holds two empty nested classes, CommonFooter and CommonHeader.
 */
package com.tencent.nbagametime.utils

class BorderClass {
    class CommonFooter

    class CommonHeader
}
