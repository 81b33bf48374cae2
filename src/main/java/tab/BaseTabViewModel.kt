package tab

import com.cyvator.api.entities.response.FendeTraData
import com.cyvator.core.mvp.BaseViewModel
import com.cyvator.core.mvp.ScreenState
import io.reactivex.rxjava3.disposables.Disposable
import util.SchedulersProvider

/**
 * A tab of the loyalty hub: its view state [VS], what each of its items shows [S], and its
 * events [E].
 */
abstract class BaseTabViewModel<VS, S, E>(initialState: VS, schedulersProvider: SchedulersProvider) :
    BaseViewModel<VS, E>(initialState, schedulersProvider) {

    init {
        // Takes the screen's events from the start: the screen sends its first one as its view is
        // made, before it resumes (when BaseViewModel would start taking them).
        onViewActive()
    }

    /** Reports to analytics that the member looks at this tab. */
    abstract fun trackScreenView()

    /** Whether the member's studio takes part in class points. */
    abstract fun isPointsAvailable(): Boolean

    /**
     * Takes a function, so the subscription is made here and its disposable is kept until the view
     * model is cleared.
     */
    protected fun addToSubscriptions(subscribe: () -> Disposable) {
        subscribe().addToSubscriptions()
    }
}

/** What the class points tab shows of its data. */
typealias ClassPointsTabState = ScreenState

sealed class ClassPointsTabEvent {
    object Load : ClassPointsTabEvent()
    object FeaturedPointClicked : ClassPointsTabEvent()
}

/**
 * Each item carries its own screen state, so one item can load or fail apart from the others.
 */
sealed class ClassPointsTabItem {
    abstract val state: ClassPointsTabState

    /**
     * The member's points, tier and progress toward the next tier.
     */
    data class Summary(
        override val state: ClassPointsTabState,
        val schoolName: String,
        val schoolPoints: FendeTraData.PointsSummary,
        val tier: FendeTraData.Status,
        val spotLightsAvailable: String,
        val percentToNextTier: Int
    ) : ClassPointsTabItem()

    /** The next reward that the member collects points for. */
    data class Point(
        val level: String?,
        override val state: ClassPointsTabState,
        val points: Int,
        val availableOn: String?,
        val backgroundImageUrl: String?,
        val reward: String
    ) : ClassPointsTabItem()
}
