/*
 * Declares an empty ManualPlayer class with no fields or methods.
 */
package com.tencent.nbagametime.mediaplayer.player;

public class ManualPlayer {
}
