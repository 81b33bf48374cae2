/*
 * Singleton event for the contact allow tap, overriding no properties.
 */
package analytics

object InviteContactAllowTap : AnalyticsEvent("invite_contact_allow_tap")
