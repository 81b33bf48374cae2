package services

import com.cyvator.api.entities.Session
import io.reactivex.rxjava3.core.Completable

/** How a session is stored: each step returns the same storage; withSession stores it. */
interface SessionStorage {
    fun clearStale(): SessionStorage

    fun persist(): SessionStorage

    /**
     * The only step that is a Completable. A chain of storage steps ends here.
     */
    fun withSession(session: Session?): Completable
}
