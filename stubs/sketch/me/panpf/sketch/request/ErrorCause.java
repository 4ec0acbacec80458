/*
 * Stand-in for Sketch's me.panpf.sketch.request.ErrorCause: why a load failed.
 */
package me.panpf.sketch.request;

public enum ErrorCause {
    /** The address is empty. */
    URI_INVALID,
    /** Nothing could be fetched or decoded from the address. */
    DECODE_FAIL
}
