/*
 * Declares an empty class, InitOrderDemo, that has no members or behaviour.
 */
package com.tencent.nbagametime.wxapi

class InitOrderDemo
