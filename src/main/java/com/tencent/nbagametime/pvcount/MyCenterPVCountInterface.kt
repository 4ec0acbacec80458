/*
 * Declares an empty interface with no members to implement.
 */
package com.tencent.nbagametime.pvcount

interface MyCenterPVCountInterface
