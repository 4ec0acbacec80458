/*
 * Names a reusable TypeToken subclass capturing MerkleUserStatusBean for Gson parsing.
 */
package com.midavel.account.manager

import com.google.gson.reflect.TypeToken
import com.midavel.account.bean.MerkleUserStatusBean

class MerkleUserStatusTypeToken1 : TypeToken<MerkleUserStatusBean>()
