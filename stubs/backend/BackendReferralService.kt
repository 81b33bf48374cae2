package backend

import com.cyvator.api.entities.request.UpdateReferralRequest
import com.cyvator.api.entities.response.ReferralResponse
import io.reactivex.rxjava3.core.Single
import services.ReferralService

/**
 * Stand-in for the company's server: a referred prospect (seed "referrals", each with its OTP
 * code) completes the profile and becomes a signed-in member.
 */
class BackendReferralService(private val backend: Backend) : ReferralService {

    override fun updateReferral(request: UpdateReferralRequest, studioId: String?): Single<ReferralResponse> =
        Single.fromCallable {
            val referral = backend.seed.optJSONArray("referrals").objects().firstOrNull { it.getString("id") == request.referralId }
            when {
                referral == null || referral.getString("otp") != request.otpCode ->
                    ReferralResponse(false, "The referral code is not valid.", null)
                studioId == null || backend.studio(studioId) == null ->
                    ReferralResponse(false, "Choose a studio first.", null)
                backend.memberByEmail(request.email) != null ->
                    ReferralResponse(false, "An account already uses ${request.email}.", null)
                else -> with(request) {
                    ReferralResponse(true, null, backend.addMember(firstName, lastName, email, "", studioId).toSession())
                }
            }
        }
}
