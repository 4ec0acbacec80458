/*
 * Declares no members; AdobeCount implements it so that it can be used as this type.
 */
package com.tencent.nbagametime.pvcount

interface DataPVCountInterface
