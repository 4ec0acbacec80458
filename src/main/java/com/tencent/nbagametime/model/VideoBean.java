/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.tencent.nbagametime.model;

public class VideoBean {
}
