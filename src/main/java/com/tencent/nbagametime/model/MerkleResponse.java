/*
 * Generic envelope: a success flag and a payload of type T.
 */
package com.tencent.nbagametime.model;

public class MerkleResponse<T> {
    public boolean success;
    public T data;
}
