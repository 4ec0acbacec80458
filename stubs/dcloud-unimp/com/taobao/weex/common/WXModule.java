// Stand-in for the weex module type bundled inside the DCloud uni-MP runtime (the runtime is not served).
package com.taobao.weex.common;

public class WXModule {
}
