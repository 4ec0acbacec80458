/*
 * Declares an empty VideoManager class with no fields or methods.
 */
package com.tencent.nbagametime.mediaplayer;

public class VideoManager {
}
