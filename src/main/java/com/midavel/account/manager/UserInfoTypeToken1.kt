/*
 * Names a reusable TypeToken subclass capturing UserInfo for Gson parsing.
 */
package com.midavel.account.manager

import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.UserInfo

class UserInfoTypeToken1 : TypeToken<UserInfo>()
