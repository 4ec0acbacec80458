/*
 * Declares an empty interface, with no members, that MatchPVCount implements.
 */
package com.tencent.nbagametime.pvcount

interface MatchPVCountInterface
