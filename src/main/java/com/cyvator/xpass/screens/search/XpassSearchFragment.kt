/*
 * Runs a search screen that shows results either as a schedule list or on a map, with the view
 * model deciding what to show. setupView applies any pending navigation result to the view model.
 * It then builds the results adapter and the map handler, and wires debounced clicks, tab changes
 * and pull-to-refresh to view-model calls. Next it registers one observer per LiveData and calls
 * loadData. Each observer either navigates through Navigator or changes visibility on the binding.
 * The lateinit adapter and map handler are created before the observers are registered, because
 * several handlers use them.
 */
package com.cyvator.xpass.screens.search

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import brands.BrandModel
import com.google.android.material.tabs.TabLayout
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.databinding.XpassFragmentSearchBinding
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassStudioModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.screens.errorAlert.XpassErrorAlertModel
import com.cyvator.xpass.screens.search.maps.XpassSearchMapView
import extensions.applyPadding
import extensions.roundToPixels
import viewmodel.ViewModelFactory
import kotlinx.coroutines.MainScope
import widgets.DebouncedClickListener
import listeners.DeepLinkListener
import location.LocationObserver
import map.SearchMapHandler
import models.SearchMode
import res.R
import searchresults.SearchResultsAdapter
import searchresults.XpassSearchViewModel
import yi.BaseFragment
import base.viewBinding
import util.AppLog
import util.Navigator
import util.PermissionHelper

class XpassSearchFragment(
    viewModelFactory: ViewModelFactory<XpassSearchViewModel>
) : BaseFragment(R.layout.xpass_fragment_search), DeepLinkListener {
    // MARK: - ViewModel -
    private val viewModel: XpassSearchViewModel by viewModels { viewModelFactory }

    // MARK: - Members -
    private lateinit var resultsAdapter: SearchResultsAdapter
    /**
     * Assigned in setupView before any observer is registered; showStudiosOnMap and showBrands
     * read it, so an emission before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewMapHandler: SearchMapHandler

    private val viewBinding by viewBinding(XpassFragmentSearchBinding::bind)

    /**
     * Configured with a context and added as a lifecycle observer at the end of setupView, and
     * also handed to PermissionHelper when the view model requests location.
     */
    private val locationObserver = LocationObserver(false)

    /**
     * Looked up on every access rather than cached; the safe cast yields null when the child is
     * absent or of another type, and every caller uses ?. so map calls are then skipped.
     */
    private val viewMapFragment
        get(): XpassSearchMapView? =
            childFragmentManager.findFragmentById(R.id.searchMapView) as? XpassSearchMapView

    override fun setupView() {
        // Update params from a pending navigation result
        Navigator.instance().takeResult(this)?.let {
            // Applied before the observers are registered and before loadData runs below; the cast
            // is unchecked, so a result of another type throws ClassCastException.
            viewModel.applyFilterParams(it as XpassFilterParamsModel)
        }

        // Captured by the click lambdas below so they read the same binding the listeners were
        // attached to.
        val binding = this.viewBinding

        // Configure Views
        resultsAdapter = SearchResultsAdapter(
            viewModel,
            viewModel,
            viewModel
        ) { lifecycleScope }

        // The view model itself receives taps from this view, as it also fills three roles in the
        // adapter above.
        binding.tapView.setTapListener(this.viewModel)

        // The list starts empty; rows arrive later through handleScheduleResults or
        // handleFilteredResults.
        binding.viewSchedule.adapter = this.resultsAdapter

        // Events
        binding.btnStudios.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnStudios.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            // Clicks within the 500 ms debounce window are ignored; if the view tree has no
            // lifecycle owner, MainScope is used, which is not cancelled with the view. Only
            // STUDIOS passes the current map tab position.
            this.viewModel.selectMode(
                SearchMode.STUDIOS,
                binding.tlMapItems.selectedTabPosition
            )
        })
        binding.btnClasses.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnClasses.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            this.viewModel.selectMode(
                SearchMode.CLASSES
            )
        })
        binding.btnFavorites.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnFavorites.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            this.viewModel.selectMode(
                SearchMode.FAVORITES
            )
        })
        binding.btnServices.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnServices.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            this.viewModel.selectMode(
                SearchMode.SERVICES
            )
        })
        binding.searchView.setOnClickListener(DebouncedClickListener(
            500L,
            binding.searchView.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            this.viewModel.openSearch()
        })

        // Tab Listener
        binding.tlMapItems.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Index 0 is the only special case; every other tab position goes to
                // onOtherTabSelected.
                if (tab.position == 0) {
                    this@XpassSearchFragment.viewModel.onFirstTabSelected()
                } else {
                    this@XpassSearchFragment.viewModel.onOtherTabSelected()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // Pull to Refresh Listener
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner stays visible until the refreshing LiveData emits false into
            // setRefreshing.
            this.handleRefresh()
        }

        // Filter Tapped
        binding.btnFilter.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnFilter.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            this.viewModel.openFilter()
        })

        // Search This Area Tapped
        binding.btnSearchThisArea.setOnClickListener(DebouncedClickListener(
            500L,
            binding.btnSearchThisArea.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        ) {
            // The button's own context is passed, so the view model gets a context tied to this
            // view.
            this.viewModel.searchThisArea(
                binding.btnSearchThisArea.context
            )
        })

        // Map Handler
        this.viewMapHandler = SearchMapHandler(
            this.viewModel
        )
        // The handler reaches the map only if the child map fragment exists at this point.
        this.viewMapFragment?.setMapHandler(this.viewMapHandler)

        // Setup Observers
        viewModel.run {
            // Observing with viewLifecycleOwner detaches these observers when the view is
            // destroyed, so a recreated view registers fresh ones on the next setupView.
            loadView.observe(viewLifecycleOwner, loadViewEvent)
            tabMode.observe(viewLifecycleOwner, tabModeEvent)
            tapBook.observe(viewLifecycleOwner, bookClassEvent)
            tapEntry.observe(viewLifecycleOwner, tapEntryEvent)
            tapFilter.observe(viewLifecycleOwner, filterParamsEvent)
            tapStudio.observe(viewLifecycleOwner, tapStudioEvent)
            refreshing.observe(viewLifecycleOwner, refreshingEvent)
            requestLocation.observe(viewLifecycleOwner, locationRequestEvent)
            brands.observe(viewLifecycleOwner, brandsEvent)
            mapMode.observe(viewLifecycleOwner, mapModeEvent)
            studiosOnMap.observe(viewLifecycleOwner, studiosOnMapEvent)
            hideSearchArea.observe(viewLifecycleOwner, hideSearchAreaEvent)
            geolocateError.observe(viewLifecycleOwner, geolocateErrorEvent)
            searchAreaHidden.observe(viewLifecycleOwner, searchAreaHiddenEvent)
            tapSearch.observe(viewLifecycleOwner, searchTapEvent)
            dismiss.observe(viewLifecycleOwner, dismissEvent)
            scheduleResults.observe(viewLifecycleOwner, scheduleResultsEvent)
            tapServiceAvailability.observe(viewLifecycleOwner, serviceAvailabilityEvent)
            mapItemsVisible.observe(viewLifecycleOwner, mapItemsVisibleEvent)
            filteredResults.observe(viewLifecycleOwner, filteredResultsEvent)
            searchText.observe(viewLifecycleOwner, searchTextEvent)
            // Called after every observer is attached so the first emissions from loading reach
            // the UI.
            loadData()
        }
        // setup runs before addObserver so the observer already has its context when lifecycle
        // callbacks start arriving.
        this.locationObserver.setup(this.requireContext())
        this.lifecycle.addObserver(this.locationObserver)
    }

    override fun onResume() {
        super.onResume()
        // The container's current visibility is re-sent on every resume, keeping the view model in
        // step after returning from another screen.
        this.viewModel.setSearchResultsVisible(this.viewBinding.searchResultsContainer.isVisible)
    }

    /**
     * The observers are fields, built at construction, so they exist before setupView registers
     * them; Void? observers carry no payload and only signal that an event happened.
     */
    private val loadViewEvent = Observer<Void?> { handleLoadView() }
    private val serviceAvailabilityEvent = Observer<XpassScheduleModel> { handleTapServiceAvailability(it) }
    private val mapItemsVisibleEvent = Observer<Boolean> { setMapItemsVisible(it) }
    private val studiosOnMapEvent = Observer<List<XpassStudioModel>> { showStudiosOnMap(it) }
    private val hideSearchAreaEvent = Observer<Void?> { hideSearchThisArea() }
    private val geolocateErrorEvent = Observer<String> { handleGeolocateError(it) }
    private val scheduleResultsEvent = Observer<List<Any>> { handleScheduleResults(it) }
    private val filteredResultsEvent = Observer<List<Any>> { handleFilteredResults(it) }
    private val searchAreaHiddenEvent = Observer<Boolean> { setSearchAreaHidden(it) }
    private val searchTextEvent = Observer<String> { showSearchText(it) }
    private val bookClassEvent = Observer<XpassClassModel> { handleTapBook(it) }
    private val tapEntryEvent = Observer<XpassClassModel> { handleTapEntry(it) }
    private val filterParamsEvent = Observer<XpassFilterParamsModel> { handleTapFilter(it) }
    private val tapStudioEvent = Observer<XpassStudioModel> { handleTapStudio(it) }
    private val refreshingEvent = Observer<Boolean> { setRefreshing(it) }
    private val locationRequestEvent = Observer<Void?> { handleLocationRequest() }
    private val tabModeEvent = Observer<SearchMode> { updateTabSelection(it) }
    private val brandsEvent = Observer<List<BrandModel>> { showBrands(it) }
    private val dismissEvent = Observer<Void?> { handleDismiss() }
    private val searchTapEvent = Observer<Void?> { handleTapSearch() }
    private val mapModeEvent = Observer<Boolean> { toggleMapMode(it) }

    // MARK: - Event Handlers -
    private fun handleTapBook(klass: XpassClassModel) {
        AppLog.debug("handleTapBook: Tapped ${klass.name}")

        // The whole class model goes to the booking alert, while handleTapEntry below passes only
        // the classId.
        Navigator.instance().navigate(
            this, R.id.actionToBookingAlert, XpassBookingAlertParamsModel(klass)
        )
    }

    private fun handleTapEntry(entry: XpassClassModel) {
        AppLog.debug("handleTapEntry: Tapped ${entry.name}")

        Navigator.instance().navigate(
            this, R.id.actionToEntry, entry.classId
        )
    }

    private fun handleTapFilter(params: XpassFilterParamsModel) {
        AppLog.debug("handleTapFilter: Tapped Filter")

        Navigator.instance().navigate(
            this, R.id.actionToFilter, params
        )
    }

    private fun handleTapStudio(studio: XpassStudioModel) {
        AppLog.debug("handleTapStudio: Tapped")

        Navigator.instance().navigate(
            this, R.id.actionToStudio, studio.id
        )
    }

    private fun handleTapServiceAvailability(schedule: XpassScheduleModel) {
        AppLog.debug("handleTapServiceAvailability: $schedule")

        Navigator.instance().navigate(
            this, R.id.actionToServiceAvailability, schedule
        )
    }

    private fun handleTapSearch() {
        AppLog.debug("handleTapSearch: Tapped")

        // The payload is read from viewModel.params when the event fires, not taken from the event
        // itself.
        Navigator.instance().navigate(
            this,
            R.id.actionToSearch,
            this.viewModel.params
        )
    }

    private fun handleRefresh() {
        this.viewModel.refresh()
    }

    private fun handleDismiss() {
        Navigator.instance().dismiss(
            this
        )
    }

    private fun handleLoadView() {
        AppLog.debug("handleLoadView")

        this.configureLoadedView()
    }

    private fun handleLocationRequest() {
        // The location observer is passed along with the fragment, the same instance that
        // setupView bound to the lifecycle.
        PermissionHelper.instance().requestLocation(
            this,
            this.locationObserver
        )
    }

    private fun handleScheduleResults(results: List<Any>) {
        this.viewBinding.viewSchedule.run {
            // An empty list hides the list entirely; for example, zero results sets GONE and three
            // results sets VISIBLE.
            visibility = if (results.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Called even for an empty list so rows from an earlier result are cleared.
        this.resultsAdapter.setItems(results)
    }

    private fun handleFilteredResults(results: List<Any>) {
        // Unlike handleScheduleResults, this leaves the list's visibility as it is.
        this.resultsAdapter.setItems(results)
    }

    private fun handleGeolocateError(message: String) {
        AppLog.debug("handleGeolocateError: $message")

        // The message is wrapped in an error-alert model and shown as a separate screen rather
        // than inline.
        Navigator.instance().navigate(
            this, R.id.actionToErrorAlert, XpassErrorAlertModel(message)
        )
    }

    // MARK: - Local Methods -
    private fun showSearchText(message: String) {
        this.viewBinding.txtSearch.text = message
    }

    private fun showStudiosOnMap(studios: List<XpassStudioModel>) {
        this.viewMapHandler.showStudios(studios)
    }

    private fun hideSearchThisArea() {
        // GONE rather than INVISIBLE, so the button gives up its layout space; only
        // setSearchAreaHidden(false) shows it again.
        this.viewBinding.btnSearchThisArea.visibility = View.GONE
    }

    private fun setMapItemsVisible(visible: Boolean) {
        this.viewBinding.tlMapItems.run {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        this.viewBinding.swipeRefresh.run {
            isRefreshing = refreshing
        }
    }

    /**
     * The flag reports whether the search area is hidden, so true hides the button and false
     * shows it.
     */
    private fun setSearchAreaHidden(hidden: Boolean) {
        this.viewBinding.btnSearchThisArea.run {
            visibility = if (hidden) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun updateTabSelection(mode: SearchMode) {
        this.viewBinding.run {
            // All four backgrounds are cleared first so that exactly one button ends up
            // highlighted.
            btnStudios.background = null
            btnClasses.background = null
            btnServices.background = null
            btnFavorites.background = null

            // Used as an expression, this when must cover every SearchMode, so adding a mode will
            // not compile until a button is chosen for it.
            val selected = when (mode) {
                SearchMode.STUDIOS -> btnStudios
                SearchMode.CLASSES -> btnClasses
                SearchMode.SERVICES -> btnServices
                SearchMode.FAVORITES -> btnFavorites
            }

            // Set Selected View
            selected.run {
                background = ContextCompat.getDrawable(context, R.drawable.selectedTabBackground)
            }

            // Map Tab Container
            if (mode == SearchMode.STUDIOS) {
                // The map tabs and the search field appear only in STUDIOS mode; every other mode
                // hides both.
                this@XpassSearchFragment.viewBinding.tlMapItems.run {
                    visibility = View.VISIBLE
                }

                this@XpassSearchFragment.viewBinding.searchView.run {
                    visibility = View.VISIBLE
                }
            } else {
                this@XpassSearchFragment.viewBinding.tlMapItems.run {
                    visibility = View.GONE
                }

                this@XpassSearchFragment.viewBinding.searchView.run {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun showBrands(brands: List<BrandModel>) {
        this.viewMapHandler.showBrands(brands)
    }

    private fun configureLoadedView() {
        this.viewBinding.run {
            // Runs once loading is signalled: the nav bar is replaced by the radio group, and
            // pull-to-refresh and the filter button become available.
            viewNavBar.visibility = View.GONE
            radioGroup.visibility = View.VISIBLE

            // getDimension returns pixels as a float, which roundToPixels turns into the
            // whole-pixel padding below.
            val bottomPadding = this@XpassSearchFragment.resources.getDimension(
                R.dimen.swipeRefreshBottomPadding
            )

            swipeRefresh.run {
                applyPadding(bottom = bottomPadding.roundToPixels())

                // Pull-to-refresh is enabled only here, so refresh gestures have no effect until
                // the view has loaded.
                isEnabled = true
            }

            btnFilter.visibility = View.VISIBLE
        }
    }

    private fun toggleMapMode(showMap: Boolean) {
        this.viewBinding.viewMapContainer.run {
            // The map container and the list are mutually exclusive: true shows the map and hides
            // the list and its refresh wrapper, and false does the reverse.
            visibility = if (showMap) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        this.viewBinding.viewSchedule.run {
            visibility = if (showMap) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        this.viewBinding.swipeRefresh.run {
            visibility = if (showMap) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        this.viewBinding.btnSearchThisArea.run {
            // Hidden on every mode switch, whichever way it goes.
            visibility = View.GONE
        }

        if (showMap) {
            // Posting defers the update until the container, just made visible, has been laid out,
            // so the map is updated after that layout pass.
            this.viewBinding.viewMapContainer.post {
                this.refreshMapData()
            }
        }
    }

    private fun refreshMapData() {
        // Reads gridItems and selectedItem from the view model at call time; nothing is drawn if
        // the map fragment is missing.
        this.viewMapFragment?.updateMap(
            gridItems = this.viewModel.gridItems,
            selected = this.viewModel.selectedItem
        )
    }

    override fun onDeepLink(response: XpassDeepLinkParams) {
        // Only the params from the deep-link response are forwarded to the deep-link destination.
        Navigator.instance().navigate(
            this, R.id.actionToDeepLink, response.params
        )
    }
}
