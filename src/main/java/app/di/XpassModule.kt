/*
 * Registers the Xpass section's view models and fragments with the Injector, each under its class
 * with a lambda that builds it. Most view models get the Injector's xpassService and schedulers,
 * and the onboarding, offer promo and purchase ones also get one of the constants below. Each
 * fragment gets a factory for its own view model through viewModelFactory. The filter and city
 * search fragments both ask for the XpassFilterViewModel factory, so both screens run on that one
 * view model class.
 */
package app.di

import app.di.filter.XpassCitySearchFragmentFactory
import app.di.filter.XpassFilterFragmentFactory
import app.di.filter.XpassFilterViewModel
import app.di.xpass.XpassFragmentFactory
import classscreen.XpassClassViewModel
import com.cyvator.R
import com.cyvator.core.Injector
import com.cyvator.xpass.screens.filter.XpassCitySearchFragment
import com.cyvator.xpass.screens.filter.XpassFilterFragment
import com.cyvator.xpass.screens.klass.XpassClassFragment
import com.cyvator.xpass.screens.schedule.XpassScheduleFragment
import com.cyvator.xpass.screens.search.XpassSearchFragment
import com.cyvator.xpass.screens.studio.XpassStudioFragment
import com.cyvator.xpass.screens.xpass.XpassFragment
import com.cyvator.xpass.screens.xpass.XpassViewModel
import common.ScreenDependency
import searchresults.XpassSearchViewModel
import util.Navigator
import viewmodel.ScheduleViewModel
import wk.XpassStudioViewModel
import com.cyvator.xpass.screens.offer.XpassOfferPromoFragment
import com.cyvator.xpass.screens.onboarding.XpassOnboardingFragment
import hk.XpassOfferPromoViewModel
import ik.OnboardingViewModel
import com.cyvator.xpass.screens.purchase.XpassPurchaseFragment
import viewmodels.XpassPurchaseViewModel
import cardsscreen.XpassCardsViewModel
import com.cyvator.xpass.screens.intro.XpassIntroFragment
import introscreen.XpassIntroViewModel
import com.cyvator.xpass.screens.testutility.XpassTestUtilityFragment
import viewmodels.XpassTestUtilityViewModel
import com.cyvator.xpass.screens.cards.XpassCardsFragment

/** Xpass discovery: the section's root, its search, filter, city search, studio, class and schedule. */
internal fun Injector.installXpass() {
    // The root view model takes no service or schedulers.
    provide(XpassViewModel::class) { XpassViewModel() }
    provide(XpassSearchViewModel::class) { XpassSearchViewModel(xpassService, schedulers) }
    // The only view model here given the navigator: applying or resetting the filter sets its
    // result there for the screen that opened the filter.
    provide(XpassFilterViewModel::class) { XpassFilterViewModel(xpassService, schedulers, Navigator.instance()) }
    provide(XpassStudioViewModel::class) { XpassStudioViewModel(xpassService, schedulers) }
    provide(XpassClassViewModel::class) { XpassClassViewModel(xpassService, schedulers) }
    provide(ScheduleViewModel::class) { ScheduleViewModel(xpassService, schedulers) }

    // The root fragment comes from a factory fed two lambdas, one for its ScreenDependency on the
    // xpass_graph navigation resource and the navigator, and one for its view model factory; get()
    // takes the fragment from what create returns.
    provideFragment(XpassFragment::class) {
        XpassFragmentFactory.create(
            { ScreenDependency(R.xml.xpass_graph, Navigator.instance()) },
            { viewModelFactory(XpassViewModel::class) }
        ).get()
    }
    provideFragment(XpassSearchFragment::class) { XpassSearchFragment(viewModelFactory(XpassSearchViewModel::class)) }
    // Filter and city search below share the XpassFilterViewModel factory, because the city pick
    // and section toggles both feed the same applyFilters result.
    provideFragment(XpassFilterFragment::class) {
        XpassFilterFragmentFactory.create { viewModelFactory(XpassFilterViewModel::class) }.get()
    }
    provideFragment(XpassCitySearchFragment::class) {
        XpassCitySearchFragmentFactory.create { viewModelFactory(XpassFilterViewModel::class) }.get()
    }
    provideFragment(XpassStudioFragment::class) { XpassStudioFragment(viewModelFactory(XpassStudioViewModel::class)) }
    provideFragment(XpassClassFragment::class) { XpassClassFragment(viewModelFactory(XpassClassViewModel::class)) }
    provideFragment(XpassScheduleFragment::class) { XpassScheduleFragment(viewModelFactory(ScheduleViewModel::class)) }

    // Xpass onboarding and buying; the member login is the brand's.
    provide(OnboardingViewModel::class) { OnboardingViewModel(XPASS_BRAND) }
    // The offer promo gets the same brand constant as onboarding, so both screens work with one
    // brand.
    provide(XpassOfferPromoViewModel::class) { XpassOfferPromoViewModel(xpassService, schedulers, XPASS_BRAND) }
    provideFragment(XpassOnboardingFragment::class) { XpassOnboardingFragment(viewModelFactory(OnboardingViewModel::class)) }
    provideFragment(XpassOfferPromoFragment::class) { XpassOfferPromoFragment(viewModelFactory(XpassOfferPromoViewModel::class)) }
    // The purchase view model is handed the terms link so the plan purchase can point to it.
    provide(XpassPurchaseViewModel::class) { XpassPurchaseViewModel(xpassService, schedulers, XPASS_TERMS_URL) }
    provideFragment(XpassPurchaseFragment::class) { XpassPurchaseFragment(viewModelFactory(XpassPurchaseViewModel::class)) }
    provide(XpassCardsViewModel::class) { XpassCardsViewModel(xpassService, schedulers) }
    provideFragment(XpassCardsFragment::class) { XpassCardsFragment(viewModelFactory(XpassCardsViewModel::class)) }
    provide(XpassIntroViewModel::class) { XpassIntroViewModel() }
    provideFragment(XpassIntroFragment::class) { XpassIntroFragment(viewModelFactory(XpassIntroViewModel::class)) }
    // A test utility screen, wired like the others with the service and schedulers.
    provide(XpassTestUtilityViewModel::class) { XpassTestUtilityViewModel(xpassService, schedulers) }
    provideFragment(XpassTestUtilityFragment::class) { XpassTestUtilityFragment(viewModelFactory(XpassTestUtilityViewModel::class)) }
}

/** The brand the Xpass member login is opened for. */
private const val XPASS_BRAND = "cyvator"

/** The Xpass terms of sale that the plan purchase links to. */
private const val XPASS_TERMS_URL = "https://cyvator.example/xpass/terms"
