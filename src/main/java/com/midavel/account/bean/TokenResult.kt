/*
 * Holds a single token string that starts empty until a value is assigned.
 */
package com.midavel.account.bean

class TokenResult {
    var token = ""
}
