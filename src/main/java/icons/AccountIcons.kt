/*
 * Maps each account menu entry to its drawable resource; every method returns a resource id that a
 * menu row can set as its icon.
 */
package icons

import com.cyvator.R

/** The icons of the account menu's entries. */
class AccountIcons {
    fun personalDetailsIcon() = R.drawable.ic_personal_details
    fun notificationsIcon() = R.drawable.ic_notifications
    fun shareIcon() = R.drawable.ic_share
    fun favoritesIcon() = R.drawable.ic_favorites
    fun buyMembershipsIcon() = R.drawable.ic_buy_memberships
    fun findStudioIcon() = R.drawable.ic_find_studio
    fun myMembershipsIcon() = R.drawable.ic_my_memberships
    /**
     * fendeTraIcon returns the class points drawable.
     */
    fun fendeTraIcon() = R.drawable.ic_class_points
    fun performanceStatsIcon() = R.drawable.ic_performance_stats
    fun billingIcon() = R.drawable.ic_billing
}
