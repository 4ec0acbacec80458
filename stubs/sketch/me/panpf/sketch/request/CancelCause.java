/*
 * Stand-in for Sketch's me.panpf.sketch.request.CancelCause: why a load was cancelled (the
 * stand-in's loads are never cancelled).
 */
package me.panpf.sketch.request;

public enum CancelCause {
    BE_CANCELLED
}
