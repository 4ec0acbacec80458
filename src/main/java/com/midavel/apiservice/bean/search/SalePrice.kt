/*
 * A serializable sale price with nullable currency code and amount, both kept as strings.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SalePrice(
    val currencyCode: String?,
    val amount: String?
)
