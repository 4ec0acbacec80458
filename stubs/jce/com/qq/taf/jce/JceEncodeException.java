// Stand-in for JCE's encode error: a value of a type the stream cannot write.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {

    public JceEncodeException(String message) {
        super(message);
    }
}
