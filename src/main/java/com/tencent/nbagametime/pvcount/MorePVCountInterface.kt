/*
 * Declares an empty interface, with no members, that MorePVCount implements.
 */
package com.tencent.nbagametime.pvcount

interface MorePVCountInterface
