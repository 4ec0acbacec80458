/*
 * Empty Retrofit interface, created from the signing loyalty Retrofit in ApiServices.
 */
package com.tencent.nbagametime.network.retrofit

interface CheckInApi
