package services

import com.cyvator.api.entities.Session
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.api.entities.request.UserRegistration
import com.cyvator.api.entities.response.LogbookResponse
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.PaymentSourcesResponse
import io.reactivex.rxjava3.core.Observable

/** The member's sign-in and session on the company's server. */
interface AuthService {
    /**
     * isLoggedIn and isLoggedOut are separate calls; callers pick the one that reads plainly.
     */
    fun isLoggedIn(): Boolean

    fun isLoggedOut(): Boolean

    fun getUserId(): String?

    fun getSession(): Session?

    /** The studio the member (or the guest) uses; null when none is chosen. */
    fun getActiveStudio(): StudioDto?

    /** The address of the member's challenges page. */
    fun getChallengeData(): String?

    /** Fails with [AuthError] when the email is unknown or the password wrong. */
    fun signIn(email: String, password: String, studioId: String): Single<Session>

    fun signOut(): Completable

    /** Fails with [AuthError] when no member has this email. */
    fun resetPassword(request: PasswordResetRequest): Completable

    /** Creates the member and signs them in; fails with [AuthError] when the email is taken. */
    fun register(registration: UserRegistration): Single<Session>

    fun fetchLogbook(): Single<LogbookResponse>

    fun getLogbookToken(): Single<LogbookResponse>

    /** The member's studio; a guest browses the brand's first studio. */
    val currentStudio: Studio

    /**
     * A getter, so it reads currentStudio again on each use. For a guest, this is the id of the
     * brand's first studio.
     */
    val currentStudioId: String get() = currentStudio.id

    /** The member's saved ways to pay; none for a guest. */
    val paymentSources: Observable<PaymentSourcesResponse>

    /** The studio ids that the schedule is filtered by. */
    fun selectedFilters(): List<String>

    /**
     * Stores the studio ids that selectedFilters returns. Their title is saved apart by saveTitle,
     * so a change of filters saves both.
     */
    fun saveFilters(filters: List<String>)

    /** Saves the title that names the filtered studios. */
    fun saveTitle(title: String)

    /** The title that names the filtered studios, as last saved. */
    fun selectedTitle(): String

    /** The email that a class points code went to; the member's email before any. */
    fun getPendingEmail(): String?

    /** The signed-in member's session, as the server has it now; fails for a guest. */
    fun currentSession(): Single<Session>

    /** Whether the brand is hidden from the app's screens. */
    fun isBrandDisabled(): Boolean
}
