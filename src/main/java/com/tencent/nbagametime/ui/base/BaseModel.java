/*
 * Marker type for the models that presenters hold; it declares no methods.
 */
package com.tencent.nbagametime.ui.base;

public interface BaseModel {
}
