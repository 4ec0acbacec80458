/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.tencent.nbagametime.pvcount

interface VideoPVCountInterface {
}
