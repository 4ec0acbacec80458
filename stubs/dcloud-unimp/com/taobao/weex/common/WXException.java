// Stand-in for the weex exception bundled inside the DCloud uni-MP runtime (the runtime is not served).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) { super(message); }
}
