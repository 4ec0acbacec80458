/*
 * Empty Retrofit interface, created from the main Retrofit in ApiServices.
 */
package com.tencent.nbagametime.network.retrofit

interface AdsService
