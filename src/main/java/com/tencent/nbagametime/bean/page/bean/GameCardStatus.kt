/*
 * Empty class with no members, so its instances carry no state.
 */
package com.tencent.nbagametime.bean.page.bean

class GameCardStatus {

}
