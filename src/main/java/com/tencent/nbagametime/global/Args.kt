/*
 * Empty singleton object with no members.
 */
package com.tencent.nbagametime.global

object Args
