/*
 * Empty Retrofit interface, created from the server Retrofit in ApiServices.
 */
package com.tencent.nbagametime.network.retrofit

interface AnswerApi
