/*
 * Lets the user pick a city for an existing set of filter params. When the views are bound, it
 * attaches an autocomplete list to the view model, takes the params the navigator handed over, and
 * refreshes. Each edit of the search text goes to onSearchInput. The view model's live data then
 * filter the adapter and replace its city list. Applied params or a reset close the fragment.
 */
package com.cyvator.xpass.screens.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.brand.R
import app.di.filter.XpassFilterViewModel
import ak.AutocompleteAdapter
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import dj.FragmentNavigator
import fj.City
import kotlinx.coroutines.MainScope
import viewmodel.ViewModelFactory
import yf.XpassFragmentCitySearchBinding
import yi.BaseFragment
import base.viewBinding
import widgets.DebouncedClickListener

class XpassCitySearchFragment(
    viewModelFactory: ViewModelFactory<XpassFilterViewModel>
) : BaseFragment(R.layout.xpass_fragment_city_search) {
    private val viewModel: XpassFilterViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(XpassFragmentCitySearchBinding::bind)
    private lateinit var autocompleteAdapter: AutocompleteAdapter

    override fun onBindViews() {
        // The adapter gets the view model plus a lambda that returns the fragment's lifecycle
        // scope on demand.
        autocompleteAdapter = AutocompleteAdapter(viewModel) { lifecycleScope }
        val rvAutocomplete = binding.layoutAutocomplete.rvAutocomplete
        rvAutocomplete.adapter = autocompleteAdapter
        binding.layoutSearch.ivSearch.requestFocus()
        // The search's params, which picking a city changes only the place of.
        viewModel.filterParams = FragmentNavigator.getInstance().getParams(this) as XpassFilterParamsModel
        viewModel.refresh()
        rvAutocomplete.visibility = View.VISIBLE
        binding.layoutSearch.ivSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Sends the whole current text after every edit; a null Editable is skipped.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onSearchInput(it.toString())
                }
            }

        })
        val btnClose = binding.btnClose
        // Debounced clicks run in the view's lifecycle scope, or a main scope if the view has no owner
        val clickScope = btnClose.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        btnClose.setOnClickListener(DebouncedClickListener(500L, clickScope) { FragmentNavigator.getInstance().closeFragment(this) })

        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
            // They are property initializers, so they already exist when onBindViews runs.
            filterEnabledLiveData.observe(viewLifecycleOwner, resetObserver)
            searchInputLiveData.observe(viewLifecycleOwner, queryObserver)
            citiesLiveData.observe(viewLifecycleOwner, citiesObserver)
            // Both applied params and a reset close the fragment; the emitted values themselves
            // are unused.
            appliedParamsLiveData.observe(viewLifecycleOwner, filterParamsObserver)
            resetLiveData.observe(viewLifecycleOwner, closeObserver)
        }
    }

    private fun showCities(cities: List<City>) {
        autocompleteAdapter.setCities(cities)
    }

    //region Observers:
    private val resetObserver = Observer<Boolean> { if (it) viewModel.applyFilters() }


    private val queryObserver = Observer<String> { autocompleteAdapter.filter(it) }

    private val filterParamsObserver = Observer<XpassFilterParamsModel> {
        FragmentNavigator.getInstance().closeFragment(this)
    }

    private val citiesObserver = Observer<List<City>> { showCities(it) }

    private val closeObserver = Observer<Void?> {
        FragmentNavigator.getInstance().closeFragment(this)
    }


}
