/*
 * Checks that one tracked event reaches every processor set on the tracker, each one receiving the
 * same name and properties.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEventTrackerTest {

    @Test
    fun trackedEventReachesEachProcessor() {
        val processors = listOf(LoggingEventProcessor(), LoggingEventProcessor())
        AppEventTracker().apply { setProcessors(*processors.toTypedArray()) }.trackAnalyticsEvent(BuyPackage(3))
        // BuyPackage(3) becomes the name "home_tap buy package" with creditsAvailable 3.
        val expected = listOf(LoggingEventProcessor.Received("home_tap buy package", mapOf("creditsAvailable" to 3)))
        processors.forEach { assertEquals(expected, it.received) }
    }
}
