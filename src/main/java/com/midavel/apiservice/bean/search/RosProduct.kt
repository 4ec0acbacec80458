/*
 * Models one product record, with code, stock, pricing and images, as a serializable data class.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * No property has a default, so default Json decoding needs every key present, though values may
 * be null.
 */
@Serializable
data class RosProduct(
    val title: String?,
    val code: String?,
    val inventory: String?,
    val schema: String?,
    val salePrice: SalePrice?,
    val listPrice:ListPrice?,
    val images: List<ImageProduct>?): ReportTagProvider
