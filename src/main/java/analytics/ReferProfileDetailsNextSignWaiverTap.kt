/*
 * Singleton event for the refer profile details next tap, overriding no properties.
 */
package analytics

object ReferProfileDetailsNextSignWaiverTap : AnalyticsEvent("refer_profile_details_next_sign_waver_tap")
