/*
 * Answers the app's auth calls from the in-memory Backend: the signed-in member is just
 * Backend.signedInMemberId, and no request leaves the process. Sign-in, registration and password
 * reset look up the studio and the member by email and throw AuthError with a code when either is
 * unknown. Filters and their title are kept only in this object's fields.
 */
package backend

import com.cyvator.api.entities.Session
import com.cyvator.api.entities.request.PasswordResetRequest
import com.cyvator.api.entities.request.UserRegistration
import com.cyvator.api.entities.response.Logbook
import com.cyvator.api.entities.response.LogbookResponse
import com.cyvator.api.entities.response.LogbookUser
import com.cyvator.core.studio.StudioDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import services.AuthError
import services.AuthService
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.PaymentSourcesResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Stand-in for the company's server: signs members in against the passwords in [Backend],
 * registers new ones, and takes password reset requests for known members.
 */
class BackendAuthService(private val backend: Backend) : AuthService {

    /** The emails that a reset mail was sent to, in order. */
    val sentResetMails = mutableListOf<String>()

    override fun isLoggedIn(): Boolean = backend.signedInMember != null

    override fun isLoggedOut(): Boolean = !isLoggedIn()

    override fun getUserId(): String? = backend.signedInMember?.id

    override fun getSession(): Session? = backend.signedInMember?.toSession()

    override fun getActiveStudio(): StudioDto? = backend.signedInMember?.let { backend.studio(it.studioId) }

    override fun getChallengeData(): String? = backend.signedInMember?.let {
        backend.seed.getJSONObject("brand").getString("challengesUrl") + "?member=" + it.id
    }

    override fun signIn(email: String, password: String, studioId: String): Single<Session> = Single.fromCallable {
        if (studioId.isNotEmpty()) knownStudio(studioId)
        val member = knownMember(email)
        if (member.password != password) {
            throw AuthError(AuthError.INCORRECT_PASSWORD, "The password is incorrect.")
        }
        backend.signedInMemberId = member.id
        member.toSession()
    }

    override fun signOut(): Completable = Completable.fromAction { backend.signedInMemberId = null }

    override fun resetPassword(request: PasswordResetRequest): Completable = Completable.fromAction {
        knownStudio(request.studioId)
        sentResetMails += knownMember(request.email).email
    }

    override fun register(registration: UserRegistration): Single<Session> = Single.fromCallable {
        knownStudio(registration.studioId)
        if (backend.memberByEmail(registration.email) != null) {
            throw AuthError(AuthError.EMAIL_TAKEN, "An account already uses ${registration.email}.")
        }
        with(registration) { backend.addMember(firstName, lastName, email, password, studioId) }.toSession()
    }

    override fun fetchLogbook(): Single<LogbookResponse> = Single.fromCallable { logbook() }

    override fun getLogbookToken(): Single<LogbookResponse> = Single.fromCallable { logbook() }

    private fun logbook() = LogbookResponse(Logbook(LogbookUser(backend.signedInMember?.logbookConnected ?: false)))

    private fun knownMember(email: String) = backend.memberByEmail(email)
        ?: throw AuthError(AuthError.UNKNOWN_MEMBER, "No account uses $email.")

    private fun knownStudio(id: String) = backend.studio(id)
        ?: throw AuthError(AuthError.UNKNOWN_STUDIO, "No studio has the id $id.")

    private var filters: List<String> = emptyList()

    /** The title that names the filtered studios, as last saved. */
    private var filterTitle: String = ""

    override val currentStudio: Studio
        get() = backend.apiStudio(backend.signedInMember?.studioId ?: backend.studios.first().id)

    override val paymentSources: Observable<PaymentSourcesResponse>
        get() = Observable.fromCallable {
            PaymentSourcesResponse(backend.signedInMemberId?.let { backend.payments.sources(it) }.orEmpty())
        }

    override fun selectedFilters(): List<String> = filters

    override fun saveFilters(filters: List<String>) {
        this.filters = filters
    }

    override fun saveTitle(title: String) {
        filterTitle = title
    }

    override fun selectedTitle(): String = filterTitle

    override fun getPendingEmail(): String? = backend.classPoints.signedIn()?.pendingEmail ?: backend.signedInMember?.email

    override fun currentSession(): Single<Session> = Single.fromCallable {
        backend.signedInMember?.toSession() ?: throw AuthError(AuthError.UNKNOWN_MEMBER, "Nobody is signed in.")
    }

    override fun isBrandDisabled(): Boolean = backend.seed.getJSONObject("brand").optBoolean("headerDisabled")
}
