/*
 * Singleton event for the contacts invite tap, overriding no properties.
 */
package analytics

object InviteContactsInviteTap : AnalyticsEvent("invite_contacts_invite_tap")
