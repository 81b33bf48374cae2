/*
 * Bindable view model for a metrics settings screen; each setter stores the value and notifies
 * data binding with that property's fixed id.
 */
package app.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class MetricsSettingsViewModel(
    private val onMetricsChecked: (Boolean) -> Unit
) : BaseObservable() {

    @get:Bindable
    var metricsEnabled: Boolean = false
        set(value) {
            // Masked by metricsAllowed at the moment of setting and not recomputed later: with
            // metricsAllowed false, setting true stores false, and turning metricsAllowed on
            // afterwards leaves it false until it is set again.
            field = value && metricsAllowed
            notifyPropertyChanged(238)
        }

    @get:Bindable
    var metricsAllowed: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(236)
        }

    @get:Bindable
    var metricsChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(156)
            // Runs the callback on every assignment, including one that repeats the current value.
            onMetricsChecked(metricsChecked)
        }

    @get:Bindable
    var analyticsEnabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(242)
        }

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(369)
        }

    @get:Bindable
    var helpText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(356)
        }

    @get:Bindable
    var message: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

}
