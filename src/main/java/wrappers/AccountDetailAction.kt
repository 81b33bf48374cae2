package wrappers

import androidx.annotation.DrawableRes

/** The entries the account menu can hold. */
enum class AccountDetailType {
    /**
     * Ordinals follow declaration order, so adding an entry anywhere but the end shifts the later
     * ones.
     */
    ADDITIONAL_ITEM, ON_DEMAND, CHALLENGES, BUY_MEMBERSHIPS, FIND_STUDIO, MY_MEMBERSHIPS, CLASS_POINTS_SUPPORT,
    PERFORMANCE_STATS, BILLING, PERSONAL_DETAILS, NOTIFICATIONS, LOGBOOK, SHARE, REWARDS, FAVORITES, REFERRAL
}

/** One account menu entry; data is what tapping it needs (a link, an offer). */
data class AccountDetailAction(
    val type: AccountDetailType,
    val title: String,
    @DrawableRes val icon: Int? = null,
    val data: Any? = null,
    val description: String? = null
)
