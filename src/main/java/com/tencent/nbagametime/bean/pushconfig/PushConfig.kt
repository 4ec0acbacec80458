/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.tencent.nbagametime.bean.pushconfig

class PushConfig {
}
