/*
 * Holds a JSON text with code 0, message "0" and an empty data object.
 */
package com.midavel.apiservice.okhttp

const val resultEmpty = "{\n" +
        "\t\"code\": 0,\n" +
        "\t\"message\": \"0\",\n" +
        "    \"data\":{\n" +
        "    }\n" +
        "}"
