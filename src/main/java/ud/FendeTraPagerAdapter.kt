package ud

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fendetra.FendeTraTabViewModel
import app.synezo.PointsTabViewModel
import app.synezo.RewardsTabViewModel
import com.cyvator.fendetra.FendeTraTabFragment
import com.cyvator.fendetra.JoinFendeTraFragment
import com.cyvator.fendetra.PointsTabFragment
import com.cyvator.fendetra.RewardsTabFragment
import presentation.JoinClassPointsViewModel
import qe.FendeTraEventListener
import qe.FendeTraTab
import ui.JoinCallbacksHandle
import viewmodel.ViewModelFactory

/**
 * The loyalty hub's pages: the class points, points and rewards tabs for a member who has joined,
 * the join page for anyone else. It outlives the hub's views, so it lets go of a pager view that
 * has left the screen when the next one takes it.
 */
class FendeTraPagerAdapter(
    private val fragment: Fragment,
    private val rewardsTabViewModelFactory: ViewModelFactory<RewardsTabViewModel>,
    private val pointsTabViewModelFactory: ViewModelFactory<PointsTabViewModel>,
    private val fendeTraTabViewModelFactory: ViewModelFactory<FendeTraTabViewModel>,
    private val joinFendeTraViewModelFactory: ViewModelFactory<JoinClassPointsViewModel>,
    private val listener: FendeTraListener
) : FragmentStateAdapter(fragment) {

    /**
     * The pager view this adapter is attached to. It is kept so that reset can clear that view's
     * adapter once it has left the window.
     */
    private var recyclerView: RecyclerView? = null

    init {
        // The join page, also when restored, hands its join tap to the hub.
        fragment.childFragmentManager.addFragmentOnAttachListener { _, page ->
            if (page is JoinFendeTraFragment) {
                // Only a hub that is a FendeTraEventListener hears the tap; otherwise the tap does
                // nothing.
                page.setCallbacks(JoinCallbacksHandle { (fragment as? FendeTraEventListener)?.onJoinRequested() })
            }
        }
    }

    /** The tabs in pager order, or none (the join page alone) while the member has not joined. */
    private val tabs: List<FendeTraTab>
        get() = if (listener.isJoined()) FendeTraTab.values().toList() else emptyList()

    /**
     * There is always at least one page: with no tabs, the join page fills position 0.
     */
    override fun getItemCount(): Int = tabs.size.coerceAtLeast(1)

    /**
     * Tab pages take their enum ordinal as id, and the join page takes JOIN_PAGE_ID. Ids must be
     * stable and distinct, because FragmentStateAdapter keys its fragments by them.
     */
    override fun getItemId(position: Int): Long = tabs.getOrNull(position)?.ordinal?.toLong() ?: JOIN_PAGE_ID

    /**
     * Required alongside getItemId. This lets FragmentStateAdapter drop the join page once the
     * member joins, and drop the tabs if isJoined turns false; otherwise a stale page could be
     * reused.
     */
    override fun containsItem(itemId: Long): Boolean =
        if (itemId == JOIN_PAGE_ID) tabs.isEmpty() else tabs.any { it.ordinal.toLong() == itemId }

    /**
     * A position past the tabs, or any position when there are none, gives the join page.
     */
    override fun createFragment(position: Int): Fragment = when (tabs.getOrNull(position)) {
        null -> JoinFendeTraFragment(joinFendeTraViewModelFactory)
        FendeTraTab.CLASS_POINTS -> FendeTraTabFragment(fendeTraTabViewModelFactory)
        FendeTraTab.POINTS -> PointsTabFragment(pointsTabViewModelFactory)
        FendeTraTab.REWARDS -> RewardsTabFragment(rewardsTabViewModelFactory)
    }

    /** Lets go of a pager view that has left the screen, so that the hub's next view can take this adapter. */
    fun reset() {
        // Only a view that has left the window is cleared; a view still on screen keeps the
        // adapter.
        recyclerView?.takeIf { !it.isAttachedToWindow }?.adapter = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This must run before super. FragmentStateAdapter accepts one RecyclerView at a time, and
        // clearing the old view's adapter detaches it first.
        reset()
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Forgets only the view it holds, so a late detach of an older view does not drop the
        // newer one.
        if (this.recyclerView === recyclerView) this.recyclerView = null
    }

    private companion object {
        /**
         * This is above every FendeTraTab ordinal while there are fewer than 100 tabs, so no tab
         * shares the join page's id.
         */
        const val JOIN_PAGE_ID = 100L
    }
}
