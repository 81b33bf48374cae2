package qe

/** The loyalty hub's tabs, in the order of its pager's pages. */
enum class FendeTraTab {
    /**
     * The order is the pager's order, since index() is the ordinal; reordering the entries moves
     * the pages.
     */
    CLASS_POINTS,
    POINTS,
    REWARDS;

    /** The tab's page in the pager. */
    fun index(): Int = ordinal
}

/** Taps on the loyalty hub's own controls. */
interface FendeTraEventListener {
    fun onTabChanged(selected: FendeTraTab)

    fun onJoinRequested()

    fun onInfoClicked()

    fun onCloseRequested()

    fun onEmptyStateAction()

    fun onRetry()
}
