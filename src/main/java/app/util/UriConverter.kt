/*
 * Reparses the Uri's string form as a java.net.URL, which throws MalformedURLException for unknown
 * protocols.
 */
package app.util

import android.net.Uri
import java.net.URL

internal fun Uri.toUrl() = URL(toString())
