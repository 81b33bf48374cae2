/*
 * Singleton event for the menu refer a friend tap, overriding no properties.
 */
package analytics

object ReferFriendTap : AnalyticsEvent("menu_refer_a_friend_tap")
