/*
 * Declares no members, so implementing it requires nothing of OtherPVCount.
 */
package com.tencent.nbagametime.pvcount

interface OtherPVCountInterface {

}
