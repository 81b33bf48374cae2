/*
 * Singleton event for the home find studio tap, overriding no properties.
 */
package analytics

object FindStudioTap : AnalyticsEvent(name = "home_tap find studio")
