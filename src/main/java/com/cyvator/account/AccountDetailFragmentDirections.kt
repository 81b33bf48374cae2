/*
 * Builds the navigation actions that the account screen takes, each a BundleDirections that holds
 * an action id and, for three of them, a Bundle of arguments. The argument keys "url", "offer" and
 * "accountId" are the names the target screens read, so a key changed here must change there too.
 * The private constructor leaves the companion's functions as the only way in; a caller hands
 * their result to the navigation controller.
 */
package com.cyvator.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.BundleDirections

/** Where the account screen leads. */
class AccountDetailFragmentDirections private constructor() {
    companion object {
        fun actionToFindStudio(): NavDirections = BundleDirections(R.id.action_to_find_studio)

        fun actionToChallenges(url: String): NavDirections =
            BundleDirections(R.id.action_to_challenges, Bundle().apply { putString("url", url) })

        fun actionToPersonalDetails(): NavDirections = BundleDirections(R.id.action_to_personal_details)

        fun actionToNotifications(): NavDirections = BundleDirections(R.id.action_to_notifications)

        fun actionToBuyMemberships(): NavDirections = BundleDirections(R.id.action_to_buy_memberships)

        fun actionToPerformanceStats(): NavDirections = BundleDirections(R.id.action_to_performance_stats)

        fun actionToReferralSplash(): NavDirections = BundleDirections(R.id.action_to_referral_splash)

        /**
         * A null offer is still put under "offer", so the referral screen gets the key with no
         * value and must cope with that.
         */
        fun actionToReferAFriend(offer: PromoOffer?): NavDirections =
            BundleDirections(R.id.action_to_refer_a_friend, Bundle().apply { putSerializable("offer", offer) })

        fun actionToMyMemberships(): NavDirections = BundleDirections(R.id.action_to_my_memberships)

        fun actionToStudioSwitch(): NavDirections = BundleDirections(R.id.action_to_studio_switch)

        /**
         * The account to switch to travels as a plain string under "accountId".
         */
        fun actionToAccountSwitch(accountId: String): NavDirections =
            BundleDirections(R.id.action_to_account_switch, Bundle().apply { putString("accountId", accountId) })

        fun actionToLogout(): NavDirections = BundleDirections(R.id.action_to_logout)

        fun actionToManageFavorites(): NavDirections = BundleDirections(R.id.action_to_manage_favorites)

        fun actionToBillingDetails(): NavDirections = BundleDirections(R.id.action_to_billing_details)
    }
}
