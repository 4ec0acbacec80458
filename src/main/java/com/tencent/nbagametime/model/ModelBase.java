/*
 * Declares an empty abstract generic base type with no members.
 */
package com.tencent.nbagametime.model;

public abstract class ModelBase<R> {
}
