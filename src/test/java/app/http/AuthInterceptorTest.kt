/*
 * Sends two requests through a client carrying AuthInterceptor to a local MockWebServer and checks
 * the headers the server received, in order. The ordinary request must carry JSON content headers,
 * a user agent built from the app's name and version, the OkHttp version and the Android release,
 * and a bearer token from the provider. The request marked with the unauthenticated header must
 * arrive with neither a token nor the marker itself.
 */
package app.http

import android.os.Build
import app.config.BuildInfo
import okhttp3.OkHttp
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    @Test
    fun addsJsonAgentAndBearerHeadersButNoTokenWhenUnauthenticated() = MockWebServer().use { server ->
        repeat(2) { server.enqueue(MockResponse()) }
        val tokens = object : AuthTokenProvider { override val authToken = "t0k" }
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(tokens, BuildInfo("Cyvator", "2.1"))).build()
        fun send(vararg header: String) = client.newCall(Request.Builder().url(server.url("/"))
            .apply { if (header.isNotEmpty()) header(header[0], header[1]) }.build()).execute().close()

        // No extra header, so this request is treated as signed in.
        send()
        send(OptionalInterceptor.HEADER_UNAUTHENTICATED, "true")

        // takeRequest returns requests in the order they arrived, so this one comes from the first
        // send.
        val signedIn = server.takeRequest()
        assertEquals("application/json", signedIn.getHeader("Content-Type"))
        assertEquals("application/json", signedIn.getHeader("Accept"))
        // With name "Cyvator" and version "2.1" this reads "Cyvator/2.1 okhttp/<OkHttp version>
        // Android/<release>".
        assertEquals("Cyvator/2.1 okhttp/${OkHttp.VERSION} Android/${Build.VERSION.RELEASE}",
            signedIn.getHeader("User-Agent"))
        assertEquals("Bearer t0k", signedIn.getHeader("Authorization"))
        val anonymous = server.takeRequest()
        assertNull(anonymous.getHeader("Authorization"))
        assertNull(anonymous.getHeader(OptionalInterceptor.HEADER_UNAUTHENTICATED))
    }
}
