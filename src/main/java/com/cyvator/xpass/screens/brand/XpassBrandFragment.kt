/*
 * Shows one brand's header image, name and description, then its studios as a list, taking the
 * brand from the navigator's param. configureView wires the back button, the list's bottom inset
 * and five observers on the view model, then asks it to load. The brand arriving triggers the
 * studio load, so studios only come after the brand is shown. Studio taps and back presses come
 * back from the view model as events that present the studio screen or dismiss this one, and
 * unloadView resets the view model.
 */
package com.cyvator.xpass.screens.brand

import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import base.BaseScreenFragment
import base.viewBinding
import brandscreen.XpassBrandViewModel
import com.cyvator.core.CyvatorApplication
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import databinding.XpassFragmentBrandBinding
import extensions.loadImage
import kotlinx.coroutines.MainScope
import res.R
import studios.XpassStudioAdapter
import widgets.DebouncedClickListener
import util.Logger
import util.Navigator

class XpassBrandFragment : BaseScreenFragment(R.layout.xpass_fragment_brand) {
    private val viewBinding: XpassFragmentBrandBinding by viewBinding(XpassFragmentBrandBinding::bind)
    private lateinit var brand: XpassDiscoverBrandModel
    /**
     * Built directly from the application's token manager, so it belongs to this fragment instance
     * and is reset in unloadView.
     */
    private val viewModel = XpassBrandViewModel(CyvatorApplication.instance.injector().tokenManager())
    private lateinit var studioAdapter: XpassStudioAdapter
    /**
     * Held as fields so the same observer instances are attached to the view lifecycle each time
     * configureView runs.
     */
    private val brandObserver = Observer<XpassBrandModel> { brandLoaded(it) }
    private val studiosObserver = Observer<List<XpassStudioModel>> { loadStudios(it) }
    private val loadingObserver = Observer<Boolean> { isLoading(it) }
    private val backObserver = Observer<Void?> { onBackPressed() }
    private val tapStudioObserver = Observer<XpassStudioModel> { handleTapStudio(it) }

    override fun configureView() {
        // The cast throws if the navigator param is missing or is not a discover brand, so this
        // screen must be presented with one.
        brand = Navigator.shared.getNavigator().getParam(this) as XpassDiscoverBrandModel
        viewModel.setBrandId(brand.id())
        val binding = viewBinding
        // Clicks are debounced for 500 ms in the view's lifecycle scope, or a main scope if it has none
        val backScope = binding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L, backScope) { viewModel.backPressed() })

        // Pad the list's bottom by the system window inset
        binding.rvStudios.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }
        viewModel.brandModel.observe(viewLifecycleOwner, brandObserver)
        viewModel.studios.observe(viewLifecycleOwner, studiosObserver)
        viewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.onBackPressed.observe(viewLifecycleOwner, backObserver)
        viewModel.onTapStudio.observe(viewLifecycleOwner, tapStudioObserver)

        // Called last so every observer is registered before the view model starts publishing.
        viewModel.loadView()
    }

    override fun unloadView() {
        viewModel.reset()
    }

    private fun brandLoaded(model: XpassBrandModel) {
        Logger.debug("handleLoadView")
        val binding = viewBinding
        binding.ivHeader.loadImage(model.imageUrl())
        binding.lblBrandName.text = model.name()
        binding.textView.text = model.description()
        // Studios are requested only once the brand has been shown, which chains the two loads.
        viewModel.loadStudios()
    }

    private fun loadStudios(studios: List<XpassStudioModel>) {
        Logger.debug("handleLoadStudios")
        // A new adapter is built on every studios emission, and the lambda hands it the fragment's
        // lifecycleScope when asked.
        studioAdapter = XpassStudioAdapter(viewModel) { lifecycleScope }
        viewBinding.rvStudios.adapter = studioAdapter
        studioAdapter.submitList(studios)
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            viewBinding.hudView.show()
        } else {
            viewBinding.hudView.hide()
        }
    }

    private fun onBackPressed() {
        Navigator.shared.getNavigator().dismiss(this)
    }

    private fun handleTapStudio(model: XpassStudioModel) {
        Logger.debug("handleTapStudio: Tapped")
        // The studio screen receives only the studio id as its param.
        Navigator.shared.getNavigator().present(
            context = this,
            toId = R.id.xpass_studioNav,
            param = model.id()
        )
    }
}
