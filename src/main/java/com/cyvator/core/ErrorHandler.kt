package com.cyvator.core

/** Turns a failed request into the message a screen shows. */
class ErrorHandler {

    fun getMessage(error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() } ?: DEFAULT_MESSAGE

    fun toMessage(error: Throwable): String = getMessage(error)

    private companion object {
        const val DEFAULT_MESSAGE = "Something went wrong. Please try again."
    }
}
