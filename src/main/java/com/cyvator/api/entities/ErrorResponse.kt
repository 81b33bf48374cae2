package com.cyvator.api.entities

/** The error body of a request that the server refused, with its HTTP status [code]. */
data class ErrorResponse(val code: Int, val message: String)

/** A request that the server answered with an error body. */
class ApiException(val response: ErrorResponse) : Exception(response.message)
