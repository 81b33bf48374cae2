/*
 * Runs an onboarding carousel: button taps go to the view model, and the view model's events come
 * back to scroll the pager, close the screen, open a login page or navigate to offers. setupViews
 * wires the click handlers, subscribes every observer to the view lifecycle and then calls load().
 * The carousel and footer text are built only when the ready event arrives. While the user pages,
 * the pager callback reports scroll and selection state to the view model, which answers with the
 * label resource for the next button.
 */
package com.cyvator.xpass.screens.onboarding

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import cj.format
import com.google.android.material.tabs.TabLayout
import com.cyvator.databinding.XpassFragmentOnboardingBinding
import dj.DebugLog
import dj.Router
import e4.CarouselAdapter
import ik.OnboardingViewModel
import jk.CarouselItem
import kj.CarouselPage
import app.brand.R
import viewmodel.ViewModelFactory
import com.google.android.material.tabs.TabLayoutMediator
import wi.WebLauncher
import yi.BaseFragment
import base.viewBinding
import widgets.debounce

class XpassOnboardingFragment(
    viewModelFactory: ViewModelFactory<OnboardingViewModel>
) : BaseFragment(R.layout.fragment_onboarding) {

    private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }
    private val viewBinding by viewBinding(XpassFragmentOnboardingBinding::bind)
    private val webLauncher = WebLauncher(false)
    private val pagerAdapter = CarouselAdapter()

    /**
     * Carousel and footer setup wait for this event, which follows load() in setupViews, instead
     * of running directly there.
     */
    private val viewModelReadyObserver = Observer<Void?> {
        setupCarousel()
        setupFooterText()
    }

    private val closeObserver = Observer<Void?> {
        DebugLog.log("handleTapClose")
        Router.instance.close(this)
    }

    private val nextPageObserver = Observer<Int> { page ->
        DebugLog.log("handleTapNext")
        // The page index comes from the view model; passing true animates the scroll.
        viewBinding.carousel.setCurrentItem(page, true)
    }

    /**
     * The brand string from the view model is placed unescaped into the login URL's query, and the
     * fragment closes right after launching it.
     */
    private val loginObserver = Observer<String> { brandString ->
        DebugLog.log("handleTapLogin")
        openLoginUrl(brandString)
        Router.instance.close(this)
    }

    private val redeemObserver = Observer<Void?> {
        DebugLog.log("handleRedeemOffer")
        // Closing happens before navigating to offers, and both calls use this fragment.
        Router.instance.close(this)
        Router.instance.navigate(this, R.id.offers)
    }

    /**
     * The value is a string resource id for the next button's label, not a page index.
     */
    private val pageChangeObserver = Observer<Int> { nextBtnStringResId ->
        DebugLog.log("handlePagChange")
        viewBinding.btnPagerNext.text = requireContext().getText(nextBtnStringResId)
    }

    private fun openLoginUrl(brand: String) {
        val url =
            "https://login.example/auth/login?mobile=true&brand=$brand"
        webLauncher.launch(url)
    }

    private fun setupCarousel() {
        viewBinding.carousel.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Both fields live only in this callback; onPageScrolled passes the last selected
                // page (0 before any selection) and whether a finger drag is in progress.
                private var selectedPage: Int = 0
                private var dragging: Boolean = false

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    viewModel.onPageScrolled(selectedPage, position, dragging)
                }

                override fun onPageSelected(position: Int) {
                    selectedPage = position
                    viewModel.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Idle and settling states clear the flag, so scrolls started by
                    // setCurrentItem are reported as not dragged.
                    dragging = state == ViewPager2.SCROLL_STATE_DRAGGING
                }
            })
        }
        // The configuration lambda is empty, so the mediator only adds one untitled indicator tab
        // per adapter item.
        TabLayoutMediator(
            viewBinding.tlPageControl, viewBinding.carousel
        ) { _: TabLayout.Tab, _: Int ->
        }.attach()

        // One carousel item per CarouselPage constant, in declaration order.
        pagerAdapter.setItems(
            CarouselPage.values()
                .map { page -> CarouselItem(page) },
            true
        )
    }

    private fun setupFooterText() {
        viewBinding.apply {
            val context = viewBinding.btnLogin.context
            // The footer is the plain "already member" text followed by the "let's go" text
            // formatted with the brand color as its link color.
            viewBinding.btnLogin.text = SpannableStringBuilder(
                context.getString(R.string.onboarding_footer_already_member)
            ).append(
                context.format(
                    context.getString(R.string.onboarding_footer_lets_go),
                    linkColor = ContextCompat.getColor(context, R.color.brand_color)
                )
            )
        }
    }

    override fun setupViews() {
        viewBinding.apply {
            btnPagerNext.debounce {
                // Sends the current position so the view model can choose the target page.
                viewModel.onNext(carousel.currentItem)
            }
            btnLogin.debounce {
                viewModel.onLoginClicked()
            }
            btnClose.debounce {
                viewModel.onCloseClicked()
            }
        }

        viewModel.apply {
            viewModelReady().observeEvent(viewLifecycleOwner, viewModelReadyObserver)
            loginEvent().observeEvent(viewLifecycleOwner, loginObserver)
            closeEvent().observeEvent(viewLifecycleOwner, closeObserver)
            nextPage().observeEvent(viewLifecycleOwner, nextPageObserver)
            redeemEvent().observeEvent(viewLifecycleOwner, redeemObserver)
            pageChange().observeEvent(viewLifecycleOwner, pageChangeObserver)
            // Called only after every observer is attached.
            load()
        }
        // The launcher is registered with the context before it is added as a lifecycle observer.
        lifecycle.addObserver(webLauncher.apply { register(requireContext()) })
    }
}
