/*
 * Singleton event for the refer next step tap, overriding no properties.
 */
package analytics

object ReferNextStepTap : AnalyticsEvent(name = "refer_next_step_tap")
