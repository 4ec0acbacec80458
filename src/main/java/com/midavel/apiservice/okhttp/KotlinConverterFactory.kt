/*
 * A Retrofit converter factory that, for each declared response type, builds a kotlinx serializer
 * for ApiResponse of that type. The converter it returns decodes the body, rejects a nonzero code
 * and hands back only data.
 */
package com.midavel.apiservice.okhttp

import com.midavel.apiservice.bean.ApiResponse
import com.midavel.apiservice.services.ApiClientError
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the {code, msg, data} envelope with kotlinx.serialization and hands on its data. A code
 * other than 0 becomes ApiClientError.ProtocolErrorCode; an empty body reads as resultEmpty.
 */
class KotlinConverterFactory(
    private val json: Json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }
) : Converter.Factory() {

    // Retrofit calls this once per service method, so the serializers are resolved once and reused
    // for every response.
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        @Suppress("UNCHECKED_CAST")
        val dataSerializer = json.serializersModule.serializer(type) as KSerializer<Any?>
        val envelope = ApiResponse.serializer(dataSerializer)
        return Converter<ResponseBody, Any?> { body ->
            val text = body.use { it.string() }.ifBlank { resultEmpty }
            val response = json.decodeFromString(envelope, text)
            if (response.code != 0) {
                // An empty msg is treated as missing, so the error falls back to the response's
                // message.
                throw ApiClientError.ProtocolErrorCode(response.code, response.msg?.ifEmpty { null } ?: response.message)
            }
            // With code 0, data may still be null and is returned as is.
            response.data
        }
    }
}
