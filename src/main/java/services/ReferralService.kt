/*
 * Sends an update to a referral, optionally for one studio, and emits the resulting
 * ReferralResponse once.
 */
package services

import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.api.entities.response.ReferralResponse
import io.reactivex.rxjava3.core.Single

/** Referred friends. */
interface ReferralService {
    fun updateReferral(request: UpdateReferralRequest, studioId: String?): Single<ReferralResponse>
}
