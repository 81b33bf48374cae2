package com.cyvator.core

import com.cyvator.api.entities.ApiException
import com.cyvator.api.entities.ErrorResponse
import services.BookingError

/** Turns a failed request into the message a screen shows. */
class ErrorHandler {

    fun getMessage(error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() } ?: DEFAULT_MESSAGE

    fun toMessage(error: Throwable): String = getMessage(error)

    private companion object {
        const val DEFAULT_MESSAGE = "Something went wrong. Please try again."
    }

    /** The message of a failed check or booking request. */
    fun getErrorMessage(error: Throwable, isCheck: Boolean = true): String = getMessage(error)

    fun messageFor(error: Throwable): String = getMessage(error)

    fun readableMessage(error: Throwable): String = getMessage(error)

    /**
     * A failed cancellation: its message and whether the server refused it as a late cancel that
     * the member has not accepted.
     */
    fun parseCancellationError(error: Throwable, notifiesStudio: Boolean): CancellationError =
        CancellationError(
            getMessage(error),
            CancellationErrorBody((error as? BookingError)?.code == BookingError.LATE_CANCELLATION)
        )

    data class CancellationError(val message: String, val body: CancellationErrorBody?)

    data class CancellationErrorBody(val isLateCancellation: Boolean)

    fun describe(error: Throwable): String = getMessage(error)

    /** The server's error body of a refused request, read as [type]; any other failure reads as code 0 with its message. */
    fun <T> parse(error: Throwable, type: Class<T>): T =
        type.cast((error as? ApiException)?.response ?: ErrorResponse(0, getMessage(error)))
}
