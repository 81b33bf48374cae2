package communication

import backend.Backend

/**
 * Stand-in for the company's Xpass session on its server: the Xpass part shares the member's
 * session in [Backend], so logging out of it ends that session.
 */
class BackendManager(private val backend: Backend) {

    suspend fun logout() {
        backend.signedInMemberId = null
    }
}
