package com.midavel.apiservice.bean.piaogen

import kotlinx.serialization.Serializable

/**
 * Ticket-stub snackbar of the home page; the dialog is queued only when isEntityStubOrChamp.
 */
@Serializable
data class PiaogenData(
    val isEntityStubOrChamp: Boolean = false,
    val imgUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val url: String? = null
)
