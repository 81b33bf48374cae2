package backend

import com.cyvator.api.entities.Session
import com.cyvator.api.entities.response.Menu
import com.cyvator.api.entities.response.MenuItem
import com.cyvator.api.entities.response.MenuResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import services.SessionStorage
import services.UserService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import le.UserSettings

/** Stand-in for the company's server: the studio's extra menu (seed "menu") and the stored session. */
class BackendUserService(private val backend: Backend) : UserService {

    override fun getMenuItems(): Single<MenuResponse> = Single.fromCallable {
        val menu = backend.seed.getJSONObject("menu")
        MenuResponse(Menu(menu.optBoolean("hasXPlay"), menu.optJSONArray("items").objects().map {
            MenuItem(it.getString("title"), it.optString("description").ifEmpty { null }, it.getString("link"))
        }))
    }

    override fun rememberMe(remember: Boolean): SessionStorage = Storage()

    /** The stand-in runs in one process: a stored session lasts as long as the backend does. */
    private inner class Storage : SessionStorage {
        private var clearStale = false

        override fun clearStale(): SessionStorage = apply { clearStale = true }

        override fun persist(): SessionStorage = this

        override fun withSession(session: Session?): Completable = Completable.fromAction {
            if (clearStale) backend.signedInMemberId = null
            if (session != null) backend.signedInMemberId = session.memberId
        }
    }

    /** Each member's settings, as last saved. */
    private val settings = mutableMapOf<String, BehaviorSubject<UserSettings>>()

    override fun observeUserSettings(): Observable<UserSettings> = Observable.defer { memberSettings() }

    override fun updateUserSettings(settings: UserSettings): Completable =
        Completable.fromAction { memberSettings().onNext(settings) }

    private fun memberSettings() = settings.getOrPut(backend.memberId()) { BehaviorSubject.createDefault(UserSettings()) }

    override fun hasOptedIn(): Boolean = backend.classPoints.signedIn()?.optedIn ?: false

    override fun isFendeTraEnabled(): Boolean =
        backend.signedInMember?.let { backend.studio(it.studioId) }?.let { it.countryCode != "CA" } ?: false
}
