/*
 * Runs a filter screen with a list of filter sections, a search field with an autocomplete list,
 * and clear, save and reset buttons, all driven by XpassFilterViewModel. setUpViews first passes
 * the Router's params to the view model. It then builds both adapters and attaches listeners that
 * forward clicks, focus and typing to the view model. Last, it subscribes to the view model's
 * LiveData streams. Results return only through those observers: lists go to the adapters, header
 * and clear events rewrite the search text, and reset or applied params close the screen through
 * the Router.
 */
package com.cyvator.xpass.screens.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvator.R
import com.cyvator.databinding.XpassFragmentFilterBinding
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import model.AutocompleteItem
import model.FilterSection
import autocomplete.AutocompleteAdapter
import base.BaseFragment
import base.viewBinding
import widgets.DebouncedClickListener
import app.di.filter.SectionAdapter
import app.di.filter.XpassFilterViewModel
import viewmodel.ViewModelFactory
import util.Logger
import util.Router
import keyboard.KeyboardUtils
import kotlinx.coroutines.MainScope

/**
 * The factory is only captured by the viewModels delegate and is first used when setUpViews reads
 * viewModel.
 */
class XpassFilterFragment(
    viewModelFactory: ViewModelFactory<XpassFilterViewModel>
) : BaseFragment(R.layout.xpass_fragment_filter) {

    private val viewModel: XpassFilterViewModel by viewModels { viewModelFactory }
    private val viewBinding by viewBinding(XpassFragmentFilterBinding::bind)
    /**
     * Both adapters are assigned in setUpViews before any observer is attached, so the handlers
     * that use them never meet an uninitialized property.
     */
    private lateinit var rvAutocompleteAdapter: AutocompleteAdapter
    private lateinit var adapter: SectionAdapter

    private val loadViewObserver = Observer<List<FilterSection>> {
        handleLoadView(it)
    }

    private fun handleLoadView(sections: List<FilterSection>) {
        Logger.debug("handleLoadView")
        adapter.setItems(sections)
    }

    /**
     * The event carries no value and the handler ignores its argument.
     */
    private val navigateBackObserver = Observer<Void?> {
        handleNavigateBack(it)
    }

    private fun handleNavigateBack(event: Void?) {
        Router.getInstance().close(this@XpassFilterFragment)
    }

    private val loadingObserver = Observer<Boolean> {
        handleLoading(it)
    }

    /**
     * The flag is inverted, so true gives setLoading(false), which shows the reset button and the
     * autocomplete list, while false hides both.
     */
    private fun handleLoading(enabled: Boolean) {
        setLoading(!enabled)
    }

    private val paramsObserver = Observer<XpassFilterParamsModel> {
        handleParamsLoaded(it)
    }

    /**
     * The applied params are not read here; their arrival alone closes the screen, as a reset
     * does.
     */
    private fun handleParamsLoaded(params: XpassFilterParamsModel) {
        Router.getInstance().close(this)
    }

    private val autocompleteObserver = Observer<List<AutocompleteItem>> {
        handleAutocompleteList(it)
    }

    private fun handleAutocompleteList(items: List<AutocompleteItem>) {
        submitAutocomplete(items)
    }

    private val filterQueryObserver = Observer<String> {
        handleFilterQuery(it)
    }

    private fun handleFilterQuery(query: String) {
        rvAutocompleteAdapter.filter(query)
    }

    private val tapAutocompleteObserver = Observer<AutocompleteItem> {
        handleTapAutocomplete(it)
    }

    private fun handleTapAutocomplete(item: AutocompleteItem) {
        Logger.debug("handleTapAutocompleteViewHolder: ${item.title}")
        setHeader(item.title)
        hideKeyboard()
    }

    private val clearObserver = Observer<Void?> {
        handleClear(it)
    }

    private fun handleClear(event: Void?) {
        setHeader("")
        hideKeyboard()
    }

    private val headerObserver = Observer<String> {
        handleHeader(it)
    }

    private fun handleHeader(header: String) {
        setHeader(header)
    }

    override fun setUpViews() {
        // The cast to a non-null type throws if the Router holds no params for this fragment or
        // holds another type.
        viewModel.filterParams =
            Router.getInstance().getParams(this@XpassFilterFragment) as XpassFilterParamsModel

        // The lambdas hand out the fragment's lifecycleScope, not the view's.
        adapter = SectionAdapter(viewModel) { lifecycleScope }
        rvAutocompleteAdapter = AutocompleteAdapter(viewModel) { lifecycleScope }

        with(viewBinding) {
            rvFilters.adapter = adapter
            xpassAutocomplete.recycler.adapter = rvAutocompleteAdapter

            // Debounced clicks run in the view's lifecycle scope, or in a main scope when the view has no owner.
            btnClear.setOnClickListener(DebouncedClickListener(
                500L,
                btnClear.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.onResetRequested()
            })

            btnSave.setOnClickListener(DebouncedClickListener(
                500L,
                btnSave.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.applyFilters()
            })

            searchBar.ivSearch.setOnFocusChangeListener { v, hasFocus ->
                onSearchFocusChanged(v, hasFocus)
            }

            // setHeader's setText also fires this watcher, so programmatic header changes reach
            // onSearchInput just as typing does.
            searchBar.ivSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.onSearchInput(s.toString())
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            searchBar.btnReset.setOnClickListener(DebouncedClickListener(
                500L,
                searchBar.btnReset.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                // This passes true when the autocomplete list is GONE, which setLoading produces
                // after filterEnabledLiveData last emitted false.
                viewModel.onFilterToggled(xpassAutocomplete.viewMain.visibility == View.GONE)
            })
        }

        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
            // destroyed and attached again on each setUpViews.
            filterSectionsLiveData.observe(viewLifecycleOwner, loadViewObserver)
            resetLiveData.observe(viewLifecycleOwner, navigateBackObserver)
            appliedParamsLiveData.observe(viewLifecycleOwner, paramsObserver)
            searchInputLiveData.observe(viewLifecycleOwner, filterQueryObserver)
            locationLiveData.observe(viewLifecycleOwner, headerObserver)
            filterEnabledLiveData.observe(viewLifecycleOwner, loadingObserver)
            autocompleteLiveData.observe(viewLifecycleOwner, autocompleteObserver)
            selectedAutocompleteLiveData.observe(viewLifecycleOwner, tapAutocompleteObserver)
            clearLiveData.observe(viewLifecycleOwner, clearObserver)

            // This runs once per view setup, after every observer is attached.
            onLocationReset()
        }
    }

    private fun submitAutocomplete(items: List<AutocompleteItem>) {
        rvAutocompleteAdapter.setItems(items)
    }

    /**
     * Setting the text re-enters the TextWatcher, so onSearchInput runs with the header, for
     * example an empty string after a clear.
     */
    private fun setHeader(header: String) {
        Logger.debug("loadHeader: $header")
        viewBinding.searchBar.ivSearch.setText(header)
    }

    private fun setLoading(enabled: Boolean) {
        with(viewBinding) {
            // Setting isVisible to false sets GONE rather than INVISIBLE, which the visibility
            // check in the reset button's handler depends on.
            searchBar.btnReset.isGone = enabled
            xpassAutocomplete.viewMain.isVisible = !enabled
        }
    }

    private fun onSearchFocusChanged(v: View?, hasFocus: Boolean) {
        // Only gaining focus is reported; losing focus is ignored.
        if (hasFocus) {
            viewModel.onSearchFocused()
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hide(viewBinding.searchBar.ivSearch)
    }
}
