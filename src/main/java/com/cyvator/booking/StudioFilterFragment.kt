package com.cyvator.booking

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.binding.FragmentBindingDelegate
import app.booking.StudioFilterViewModel
import com.cyvator.R
import com.cyvator.core.FavoriteState
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.databinding.FragmentStudioFilterBinding
import filteritems.FilterItem
import services.AuthService
import studiofilter.StudioFilterEvent
import studiofilter.StudioFilterState
import viewmodel.ViewModelFactory

/**
 * The plainest screen for [StudioFilterViewModel]: the selected and favourite studios, then the
 * nearest others (near the member's studio), each with a box that selects it as a filter and, for
 * a member, a star that makes it a favourite; the button confirms the selection.
 */
class StudioFilterFragment(
    viewModelFactory: ViewModelFactory<StudioFilterViewModel>,
    private val authService: AuthService
) : AbstractFragment<StudioFilterState, StudioFilterEvent>() {

    override val logTag: String get() = "StudioFilterFragment"
    override val viewModel: StudioFilterViewModel by viewModels { viewModelFactory }
    override val binding: FragmentStudioFilterBinding by FragmentBindingDelegate(R.layout.fragment_studio_filter)

    override fun onViewReady() {
        binding.confirm.setOnClickListener { sendEvent(StudioFilterEvent.Confirm) }
        val studio = authService.currentStudio
        val position = Location("studio").apply {
            latitude = studio.latitude
            longitude = studio.longitude
        }
        // The view model takes events once the view has resumed.
        binding.root.post { sendEvent(StudioFilterEvent.Load(position)) }
    }

    override fun onViewStateUpdate(viewState: StudioFilterState) = with(binding) {
        progress.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
        error.visibility = if (viewState.hasError) View.VISIBLE else View.GONE
        showRows(studios, viewState.studios, viewState)
        showRows(others, viewState.others, viewState)
    }

    private fun showRows(container: LinearLayout, items: List<FilterItem>, viewState: StudioFilterState) {
        container.removeAllViews()
        items.forEach { item ->
            val row = LayoutInflater.from(container.context).inflate(R.layout.item_studio_filter, container, false)
            row.findViewById<CheckBox>(R.id.studio_check)!!.apply {
                text = item.name
                isChecked = viewState.filters.contains(item.id)
                setOnClickListener { sendEvent(StudioFilterEvent.ToggleFilter(item.id)) }
            }
            val state = viewState.favoriteStates[item.id] ?: FavoriteState(item.id, item.name, item.isFavorite)
            row.findViewById<Button>(R.id.favorite)!!.apply {
                visibility = if (viewState.isLoggedIn) View.VISIBLE else View.GONE
                setText(if (state.isFavorite) R.string.studio_filter_favorite else R.string.studio_filter_not_favorite)
                isEnabled = !state.isLoading
                setOnClickListener { sendEvent(StudioFilterEvent.ToggleFavorite(state)) }
            }
            container.addView(row)
        }
    }
}
