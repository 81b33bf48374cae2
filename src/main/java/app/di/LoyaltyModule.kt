/*
 * Registers the loyalty programme on the Injector. One BackendClassPointsService is created when
 * installLoyalty runs and is shared by the loyalty view models that take it, and the activity and
 * rewards lists get factories that build a new paging source on each call. FendeTraFragment is
 * built empty and then given five view model factories, one for each of its tabs and its join
 * step. Every other fragment gets its factories through its constructor.
 */
package app.di

import app.fendetra.FendeTraTabViewModel
import app.synezo.BrandHeaderViewModel
import app.synezo.FendeTraViewModel
import app.synezo.JoinFendeTraBirthdayViewModel
import app.synezo.JoinFendeTraVerifyEmailViewModel
import app.synezo.MyActivityViewModel
import app.synezo.MyRewardsViewModel
import app.synezo.PointsTabViewModel
import app.synezo.RewardsTabViewModel
import backend.BackendClassPointsService
import com.cyvator.core.Injector
import com.cyvator.fendetra.FendeTraFragment
import com.cyvator.fendetra.FendeTraTabFragment
import com.cyvator.fendetra.JoinFendeTraBirthdayFragment
import com.cyvator.fendetra.JoinFendeTraFragment
import com.cyvator.fendetra.JoinFendeTraVerifyEmailFragment
import com.cyvator.fendetra.MyActivityFragment
import com.cyvator.fendetra.MyRewardsFragment
import com.cyvator.fendetra.PointsTabFragment
import com.cyvator.fendetra.RewardsTabFragment
import com.cyvator.fendetra.reward.FendeTraRewardDetailFragment
import config.BrandConfig
import paging.MyActivityPagingSource
import paging.RewardsPagingSource
import presentation.JoinClassPointsViewModel
import rewardmodel.ClassPointsRewardDetailViewModel
import services.ClassPointsService

/** The loyalty programme: its service, view models and screens. */
internal fun Injector.installLoyalty() {
    // Shared by every provider below that takes class points, including both paging source
    // factories.
    val classPoints: ClassPointsService = BackendClassPointsService(backend)

    provide(FendeTraViewModel::class) {
        // eventTracker is passed for two separate parameters.
        FendeTraViewModel(schedulers, userService, authService, communicationBus, eventTracker, eventTracker)
    }
    provide(FendeTraTabViewModel::class) { FendeTraTabViewModel(schedulers, classPoints, errorHandler, eventTracker, userService) }
    provide(PointsTabViewModel::class) { PointsTabViewModel(schedulers, classPoints, errorHandler) }
    provide(RewardsTabViewModel::class) { RewardsTabViewModel(schedulers, classPoints, errorHandler) }
    provide(JoinClassPointsViewModel::class) { JoinClassPointsViewModel(schedulers, authService, brandService) }
    provide(JoinFendeTraVerifyEmailViewModel::class) {
        JoinFendeTraVerifyEmailViewModel(
            schedulers, classPoints, packagesService, authService, brandService.currentBrand(), errorHandler, communicationBus,
            eventTracker
        )
    }
    provide(JoinFendeTraBirthdayViewModel::class) {
        JoinFendeTraBirthdayViewModel(
            schedulers, classPoints, userService, authService, BrandConfig.fromBrand(brandService.currentBrand()), errorHandler,
            communicationBus, eventTracker
        )
    }
    // The view model receives a factory rather than a source, so every call yields a fresh
    // MyActivityPagingSource over the same classPoints.
    provide(MyActivityViewModel::class) { MyActivityViewModel(schedulers, { MyActivityPagingSource(classPoints) }, errorHandler, eventTracker) }
    // The rewards list gets a new RewardsPagingSource on each call of its factory.
    provide(MyRewardsViewModel::class) { MyRewardsViewModel(schedulers, { RewardsPagingSource(classPoints) }, errorHandler, eventTracker) }
    provide(BrandHeaderViewModel::class) { BrandHeaderViewModel(schedulers, authService, brandService) }
    provide(ClassPointsRewardDetailViewModel::class) {
        ClassPointsRewardDetailViewModel(schedulers, classPoints, authService, brandService, errorHandler)
    }

    provideFragment(FendeTraFragment::class) {
        // Inside apply, this is the fragment, so the injector is captured first to reach
        // viewModelFactory.
        val injector = this
        // The factories are set as properties after construction, so they are in place once this
        // block returns the fragment.
        FendeTraFragment().apply {
            viewModelFactory = injector.viewModelFactory(FendeTraViewModel::class)
            rewardsTabViewModelFactory = injector.viewModelFactory(RewardsTabViewModel::class)
            pointsTabViewModelFactory = injector.viewModelFactory(PointsTabViewModel::class)
            fendeTraTabViewModelFactory = injector.viewModelFactory(FendeTraTabViewModel::class)
            // The same JoinClassPointsViewModel factory is registered for JoinFendeTraFragment.
            joinFendeTraViewModelFactory = injector.viewModelFactory(JoinClassPointsViewModel::class)
        }
    }
    provideFragment(JoinFendeTraFragment::class) { JoinFendeTraFragment(viewModelFactory(JoinClassPointsViewModel::class)) }
    provideFragment(FendeTraTabFragment::class) { FendeTraTabFragment(viewModelFactory(FendeTraTabViewModel::class)) }
    provideFragment(PointsTabFragment::class) { PointsTabFragment(viewModelFactory(PointsTabViewModel::class)) }
    provideFragment(RewardsTabFragment::class) { RewardsTabFragment(viewModelFactory(RewardsTabViewModel::class)) }
    provideFragment(JoinFendeTraVerifyEmailFragment::class) {
        JoinFendeTraVerifyEmailFragment(viewModelFactory(JoinFendeTraVerifyEmailViewModel::class))
    }
    provideFragment(JoinFendeTraBirthdayFragment::class) {
        JoinFendeTraBirthdayFragment(viewModelFactory(JoinFendeTraBirthdayViewModel::class))
    }
    provideFragment(MyActivityFragment::class) { MyActivityFragment(viewModelFactory(MyActivityViewModel::class)) }
    // This screen gets two factories: one for its rewards list and one for the brand header.
    provideFragment(MyRewardsFragment::class) {
        MyRewardsFragment(viewModelFactory(MyRewardsViewModel::class), viewModelFactory(BrandHeaderViewModel::class))
    }
    // The reward detail's view model uses classPoints together with the auth, brand and error
    // services.
    provideFragment(FendeTraRewardDetailFragment::class) {
        FendeTraRewardDetailFragment(viewModelFactory(ClassPointsRewardDetailViewModel::class))
    }
}
