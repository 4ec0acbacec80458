/*
 * Error payload of an integer code and a message string.
 */
package com.tencent.nbagametime.model;

public class MerkleError {
    public int code;
    public String message;
}
