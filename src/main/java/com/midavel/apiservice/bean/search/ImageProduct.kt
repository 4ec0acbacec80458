/*
 * Serializable pair of an image URL and its type, where either value may be null.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class ImageProduct(val url: String?, val type: String?)
