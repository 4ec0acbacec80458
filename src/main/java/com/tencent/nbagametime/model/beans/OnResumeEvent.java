/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.tencent.nbagametime.model.beans;

public class OnResumeEvent {
}
