/*
 * Defines the registration form, its conversion to the API's UserRegistration, and the events that
 * the registration, waiver and password reset screens send. The form is Serializable, so it can
 * travel in a Bundle.
 */
package presentation

import com.cyvator.api.entities.request.UserRegistration
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

/** A new member's details as the registration screen collects them. */
data class RegistrationForm(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phone: String = "",
    val password: String = "",
    val studio: StudioDto? = null,
    val prospectId: String? = null
) : Serializable {
    /**
     * This is null until a studio is chosen.
     */
    val studioId: String? get() = studio?.id
}

/**
 * The studio id is passed separately rather than read from the form, so a caller must supply it
 * even when form.studio is null; prospectId is not sent.
 */
fun RegistrationForm.toUserRegistration(studioId: String, siteId: String?): UserRegistration =
    UserRegistration(firstName, lastName, email, phone, password, studioId, siteId)

/** A member signs up on their own, or completes the profile a friend's referral started. */
enum class RegistrationType { STANDARD, REFERRAL }

sealed class RegistrationEvent {
    data class FormLoaded(val form: RegistrationForm, val studio: StudioDto?) : RegistrationEvent()
    data class FormChanged(val form: RegistrationForm) : RegistrationEvent()
    data class StudioChanged(val studio: StudioDto) : RegistrationEvent()
    /**
     * The studio is required here, unlike in the form, while the email may be null.
     */
    data class Submit(val type: RegistrationType, val studio: StudioDto, val email: String?) : RegistrationEvent()
}

sealed class WaiverEvent {
    data class Load(val studio: StudioDto) : WaiverEvent()
    data class Register(val form: RegistrationForm, val params: NavigationParams?) : WaiverEvent()
    object Retry : WaiverEvent()
    data class UpdateReferral(val form: RegistrationForm, val params: NavigationParams?) : WaiverEvent()
}

sealed class PasswordResetEvent {
    data class Reset(val email: String, val studio: StudioDto) : PasswordResetEvent()
}
