package app.fendetra

import com.cyvator.api.entities.response.FendeTraData
import tab.ClassPointsTabItem

/** The class points tab: the member's summary and next reward, or that loading failed. */
data class FendeTraTabViewState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val membership: FendeTraData.Membership? = null,
    val tiers: List<FendeTraData.Tier>? = null,
    val items: List<ClassPointsTabItem> = emptyList()
)
