package presentation

import com.cyvator.core.mvp.BaseViewModel
import services.AuthService
import services.BrandService
import util.SchedulersProvider

/** The join page: whether its details are open. */
data class JoinClassPointsViewState(val showDetails: Boolean = false)

/** What the join page tells: the brand whose classes earn points. */
data class JoinContent(val brandName: String)

/** Whether the visitor can join from the page, or must sign in first. */
enum class JoinStatus { SIGN_IN_FIRST, CAN_JOIN }

/** The loyalty hub's page for a visitor who has not joined class points. */
class JoinClassPointsViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val brandService: BrandService
) : BaseViewModel<JoinClassPointsViewState, Any>(JoinClassPointsViewState(), schedulersProvider) {

    /**
     * Built anew on each read, so it follows the brand that is current at that moment.
     */
    val content: JoinContent
        get() = JoinContent(brandService.currentBrand().name)

    /**
     * Asks the auth service on each read; the answer is never cached.
     */
    val status: JoinStatus
        get() = if (authService.isLoggedIn()) JoinStatus.CAN_JOIN else JoinStatus.SIGN_IN_FIRST
}
