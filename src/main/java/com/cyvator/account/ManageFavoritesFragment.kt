/*
 * Shows the user's favorites as one list split into up to three headed sections, each entry with a
 * remove action. The view model supplies view state; each update sets the loading, empty and
 * content flags on the binding and rebuilds a flat list of header and favorite items for the
 * adapter. Remove clicks and back navigation go back to the view model as events.
 */
package com.cyvator.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentBindingDelegate
import brand.Layouts
import app.brand.ResourceIds2
import accountmodel.ManageFavoritesEvent
import accountmodel.ManageFavoritesViewModel
import accountmodel.ManageFavoritesViewState
import com.cyvator.core.mvp.AbstractFragment
import com.cyvator.core.NavigationHost
import databinding.FragmentManageFavoritesBinding
import wrappers.ManageFavoritesDto
import adapters.FavoritesAdapter
import viewmodel.ViewModelFactory
import listitems.FavoriteItem
import listitems.HeaderItem

class ManageFavoritesFragment(
        viewModelFactory: ViewModelFactory<ManageFavoritesViewModel>,
): AbstractFragment<ManageFavoritesViewState, ManageFavoritesEvent>(), NavigationHost {

    private val bindingDelegate = FragmentBindingDelegate<ManageFavoritesFragment, FragmentManageFavoritesBinding>(Layouts.fragment_manage_favorites)
    private val viewBinding by bindingDelegate
    override val binding get() = viewBinding
    override val viewModel by viewModels<ManageFavoritesViewModel> { viewModelFactory }
    override val logTag: String
        get() = "ManageFavoritesFragment"
    override fun getRequiredView(): View
        = viewBinding.content

    /**
     * One adapter instance is kept for the fragment's lifetime and reattached in onViewReady, so
     * every state update feeds the same adapter.
     */
    private val adapter = FavoritesAdapter()

    override fun onViewReady() {
        super.onViewReady()
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ManageFavoritesFragment.adapter
        }
        viewBinding.setNavigationHost(this)
    }

    fun onNavigateBack() {
        sendEvent(ManageFavoritesEvent.Back)
    }

    override fun onViewStateUpdate(viewState: ManageFavoritesViewState) {
        super.onViewStateUpdate(viewState)
        with(viewBinding) {
            // Content shows only when neither loading nor empty; for example isLoading false with
            // isEmpty true hides the content and shows the empty state.
            setContentVisible(!viewState.isLoading && !viewState.isEmpty)
            setEmpty(viewState.isEmpty)
            setLoading(viewState.isLoading)
            setTitle(viewState.title)
        }
        // Sections are added in fixed order, each after its header; an empty section adds neither,
        // so two favorites only in the second section give one header plus two items.
        val items = mutableListOf<Any>()
        if (viewState.firstSection.isNotEmpty()) {
            items.add(HeaderItem(getString(ResourceIds2.first_section_header)))
            viewState.firstSection.forEach { dto ->
                items.add(FavoriteItem(dto, ::onRemoveFavoriteClicked))
            }
        }
        if (viewState.secondSection.isNotEmpty()) {
            items.add(HeaderItem(getString(ResourceIds2.second_section_header)))
            viewState.secondSection.forEach { dto ->
                items.add(FavoriteItem(dto, ::onRemoveFavoriteClicked))
            }
        }
        if (viewState.thirdSection.isNotEmpty()) {
            items.add(HeaderItem(getString(ResourceIds2.third_section_header)))
            viewState.thirdSection.forEach { dto ->
                items.add(FavoriteItem(dto, ::onRemoveFavoriteClicked))
            }
        }
        // The whole list is rebuilt and submitted on every view state update.
        adapter.submitItems(items, true)
    }

    /**
     * Each favorite item holds a reference to this method, so a remove click sends that item's own
     * dto to the view model.
     */
    private fun onRemoveFavoriteClicked(favorite: ManageFavoritesDto) {
        sendEvent(ManageFavoritesEvent.RemoveFavorite(favorite))
    }
}
