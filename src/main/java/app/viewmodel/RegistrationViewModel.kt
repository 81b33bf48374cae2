/*
 * Keeps the registration form and its studio in view state, tracks the submit tap before opening
 * the waiver screen, and saves studio details to preferences when a loaded form has a studio.
 * Branding is set once, at construction.
 */
package app.viewmodel

import analytics.EventTracker
import analytics.ProfileDetailsNextSignWaiverTap
import analytics.ReferProfileDetailsNextSignWaiverTap
import com.cyvator.core.mvp.NavigationAction
import util.SchedulersProvider
import config.BrandConfig
import preferences.PreferenceStore
import presentation.BaseRegistrationViewModel
import presentation.RegistrationEvent
import presentation.RegistrationType
import services.BrandService
import tracking.StudioAnalytics

class RegistrationViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: EventTracker,
    private val preferenceStore: PreferenceStore,
    brandService: BrandService
) : BaseRegistrationViewModel(schedulersProvider) {

  init {
    updateViewState(viewState.copy(brand = BrandConfig.fromBrand(brandService.getBrand())))
  }

  override fun handleEvent(event: RegistrationEvent) {
    when (event) {
      is RegistrationEvent.StudioChanged -> {
        // If no form is loaded yet, form stays null and the studio change is dropped.
        updateViewState(viewState.copy(form = viewState.form?.copy(studio = event.studio)))
      }

      is RegistrationEvent.FormChanged -> {
        updateViewState(viewState.copy(form = event.form))
      }

      is RegistrationEvent.Submit -> {
        // Referral submits are tracked without a studio or email; every other type sends both.
        if (event.type == RegistrationType.REFERRAL) {
          eventTracker.trackAnalyticsEvent(ReferProfileDetailsNextSignWaiverTap)
        } else {
          eventTracker.trackAnalyticsEvent(ProfileDetailsNextSignWaiverTap(StudioAnalytics.from(event.studio), event.email))
        }
        navigate(NavigationAction.DisplayScreen("sign_waiver"))
      }

      is RegistrationEvent.FormLoaded -> {
        // A FormLoaded without a studio changes nothing, not even the form.
        event.studio?.let { studio ->
          updateViewState(viewState.copy(form = event.form.copy(studio = studio)))
          studio.studioNumber?.let {
            // The studio id is saved only when a number exists, and toInt() keeps just the integer
            // form of that number.
            preferenceStore.saveStudioNumber(it.toInt().toString())
            preferenceStore.saveStudioId(studio.id)
          }
        }
      }
    }
  }
}
