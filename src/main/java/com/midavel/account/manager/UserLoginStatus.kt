/*
 * Login states, each carrying an integer type code from 1 to 3.
 */
package com.midavel.account.manager

enum class UserLoginStatus(val type: Int) {
    Normal(1),
    InCooling(2),
    Logoff(3)

}
