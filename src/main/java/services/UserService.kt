package services

import com.cyvator.api.entities.response.MenuResponse
import io.reactivex.rxjava3.core.Single

/** The member's profile and the app's stored session. */
interface UserService {
    fun getMenuItems(): Single<MenuResponse>

    /** Starts storing a session; the returned steps say how. */
    fun rememberMe(remember: Boolean): SessionStorage
}
