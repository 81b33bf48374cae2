/*
 * Checks that each assignment to metricsChecked calls the constructor's callback with the new
 * value, in order.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Test

class MetricsSettingsViewModelTest {

    @Test
    fun checkingMetricsCallsTheCallback() {
        val calls = mutableListOf<Boolean>()
        val model = MetricsSettingsViewModel { calls += it }
        model.metricsChecked = true
        model.metricsChecked = false
        assertEquals(listOf(true, false), calls)
    }
}
