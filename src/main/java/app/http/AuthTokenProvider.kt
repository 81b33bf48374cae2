/*
 * Supplies the bearer token the interceptor adds; null means none.
 */
package app.http

interface AuthTokenProvider {
    val authToken: String?
}
