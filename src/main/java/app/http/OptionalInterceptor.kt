package app.http

import okhttp3.Interceptor

/**
 * Provide an interceptor to enable.
 */
internal class OptionalInterceptor(val interceptor: Interceptor? = null) {

    /**
     * AuthInterceptor reads this header as a boolean and removes it, so the header never reaches
     * the server.
     */
    companion object {
        /**
         * Use this header to modify the request prior to sending it
         * to the server.
         *
         * - unauthenticated:<"true"|"false">
         */
        const val HEADER_UNAUTHENTICATED = "Unauthenticated"
    }
}
