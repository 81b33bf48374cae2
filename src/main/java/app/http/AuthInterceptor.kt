/*
 * Rewrites each outgoing OkHttp request: it sets JSON Content-Type and Accept headers and a user
 * agent built from the app, OkHttp and Android versions, then adds a bearer token from the
 * provider. A request carrying the Unauthenticated header set to true skips the token, and that
 * marker is stripped before sending.
 */
package app.http

import android.os.Build
import app.config.BuildInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp intercept to set global headers for authentication,
 * content type, and user-agent.
 */
internal class AuthInterceptor(
    private val authTokenProvider: AuthTokenProvider,
    private val buildInfo: BuildInfo
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only "true" in any letter case opts out; a missing or other value keeps the token.
        val unauthenticated =
            chain.request().header(OptionalInterceptor.HEADER_UNAUTHENTICATED)?.toBoolean() ?: false

        val baseUserAgent = "${buildInfo.userAgentName()}/${buildInfo.userAgentVersion()}"
        val okHttpUserAgent = "okhttp/${buildInfo.okHttpVersion()}"
        val androidUserAgent = "Android/${Build.VERSION.RELEASE}"

        val builder = chain
            .request()
            .newBuilder()
            .header(HEADER_CONTENT_TYPE, TYPE_JSON)
            .header(HEADER_ACCEPT, TYPE_JSON)
            .header(HEADER_USER_AGENT, "$baseUserAgent $okHttpUserAgent $androidUserAgent")
            .removeHeader(OptionalInterceptor.HEADER_UNAUTHENTICATED)

        if (!unauthenticated) {
            // A null token sends the request without Authorization rather than failing.
            authTokenProvider.authToken?.let {
                builder.header(HEADER_AUTHORIZATION, "Bearer $it")
            }
        }

        return chain.proceed(builder.build())
    }

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_USER_AGENT = "User-Agent"

        private const val TYPE_JSON = "application/json"
    }
}
