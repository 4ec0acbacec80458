/*
 * Serializable price made of a currency code and an amount held as text, both nullable.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class ListPrice(val currencyCode: String?, val amount: String?)
