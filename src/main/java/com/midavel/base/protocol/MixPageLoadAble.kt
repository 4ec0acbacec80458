/*
 * Top-level tag constant, reachable without a class qualifier.
 */
package com.midavel.base.protocol

const val MixReqTAG = "MixRequest"
