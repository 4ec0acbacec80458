// Stand-in for JCE's decode error: the stream ended or a required tag was missing or mistyped.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
