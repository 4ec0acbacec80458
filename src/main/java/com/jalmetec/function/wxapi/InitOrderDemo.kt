/*
 * Declares an empty class InitOrderDemo with no members or behavior.
 */
package com.jalmetec.function.wxapi

class InitOrderDemo
