/*
 * Declares an empty interface that has no members.
 */
package com.tencent.nbagametime.ui.match.detail

public interface MatchWindowFocus
