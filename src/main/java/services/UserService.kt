package services

import com.cyvator.api.entities.response.MenuResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import le.UserSettings

/** The member's profile and the app's stored session. */
interface UserService {
    /**
     * The items of the member's menu.
     */
    fun getMenuItems(): Single<MenuResponse>

    /** Starts storing a session; the returned steps say how. */
    fun rememberMe(remember: Boolean): SessionStorage

    /** The member's settings; emits them again whenever they change. */
    fun observeUserSettings(): Observable<UserSettings>

    /**
     * A change saved here is what observeUserSettings emits again.
     */
    fun updateUserSettings(settings: UserSettings): Completable

    /** Whether the signed-in member has joined class points. */
    fun hasOptedIn(): Boolean

    /** Whether the member's studio takes part in class points: a signed-in member at a studio outside Canada. */
    fun isFendeTraEnabled(): Boolean
}
