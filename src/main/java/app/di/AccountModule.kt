/*
 * Registers the sign-in and account screens on the Injector. Each view model is registered with a
 * block that builds it from the injector's shared services, and each fragment is registered with a
 * block that passes it a viewModelFactory for its view model. The screens therefore get their view
 * models through these factories rather than building them.
 */
package app.di

import accountmodel.ManageFavoritesViewModel
import app.account.AccountDetailViewModel
import app.account.LogoutViewModel
import app.viewmodel.PasswordResetViewModel
import app.viewmodel.RegistrationViewModel
import app.viewmodel.WaiverViewModel
import authmodel.LoginViewModel
import com.cyvator.account.AccountDetailFragment
import com.cyvator.account.LogoutFragment
import com.cyvator.account.ManageFavoritesFragment
import com.cyvator.auth.LoginFragment
import com.cyvator.auth.PasswordResetFragment
import com.cyvator.auth.RegistrationFragment
import com.cyvator.auth.WaiverFragment
import com.cyvator.core.Injector
import communication.BackendManager

/** Sign-in and account: their view models and screens. */
internal fun Injector.installAccount() {
    // brandService.getBrand() is called inside the block, so the brand is read each time the block
    // runs, not when installAccount runs.
    provide(AccountDetailViewModel::class) {
        AccountDetailViewModel(
            schedulers, authService, brandService.getBrand(), packagesService, errorHandler, communicationBus,
            eventTracker, preferenceStore, userService
        )
    }
    // Sign-in also uses studiosService and communicationBus, alongside the auth and error
    // services.
    provide(LoginViewModel::class) { LoginViewModel(schedulers, authService, studiosService, communicationBus, errorHandler) }
    provide(PasswordResetViewModel::class) { PasswordResetViewModel(schedulers, authService, errorHandler, eventTracker) }
    provide(RegistrationViewModel::class) { RegistrationViewModel(schedulers, eventTracker, preferenceStore, brandService) }
    // The waiver view model takes the largest set of services of this section, including the
    // referral and user services.
    provide(WaiverViewModel::class) {
        WaiverViewModel(
            schedulers, preferenceStore, studiosService, authService, referralService, userService, errorHandler, eventTracker
        )
    }
    // A new BackendManager is wrapped around the backend each time this block runs.
    provide(LogoutViewModel::class) { LogoutViewModel(schedulers, authService, BackendManager(backend), communicationBus) }
    provide(ManageFavoritesViewModel::class) { ManageFavoritesViewModel(schedulers, studiosService, errorHandler, eventTracker) }

    // This fragment also takes authService and brandService directly, besides its view model
    // factory.
    provideFragment(AccountDetailFragment::class) {
        AccountDetailFragment(authService, brandService, viewModelFactory(AccountDetailViewModel::class))
    }
    provideFragment(LoginFragment::class) { LoginFragment(viewModelFactory(LoginViewModel::class)) }
    provideFragment(PasswordResetFragment::class) { PasswordResetFragment(viewModelFactory(PasswordResetViewModel::class)) }
    provideFragment(RegistrationFragment::class) { RegistrationFragment(viewModelFactory(RegistrationViewModel::class)) }
    provideFragment(WaiverFragment::class) { WaiverFragment(viewModelFactory(WaiverViewModel::class)) }
    provideFragment(LogoutFragment::class) { LogoutFragment(viewModelFactory(LogoutViewModel::class)) }
    // The favourites screen is built only through its factory. The view model loads its favourites
    // when it is created.
    provideFragment(ManageFavoritesFragment::class) { ManageFavoritesFragment(viewModelFactory(ManageFavoritesViewModel::class)) }
}
