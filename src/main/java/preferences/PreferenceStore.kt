/*
 * Reads the referral settings and an OTP code, and saves the studio number and id, all in one
 * private preferences file.
 */
package preferences

import android.content.Context

/** The app's own settings, kept in SharedPreferences. */
class PreferenceStore(context: Context) {
    /**
     * Every accessor reads or writes this one file, so key names must stay unique within it.
     */
    private val prefs = context.getSharedPreferences("cyvator_preferences", Context.MODE_PRIVATE)

    fun isReferralEnabled(): Boolean = prefs.getBoolean(REFERRAL_ENABLED, false)

    fun getReferralCount(): Int = prefs.getInt(REFERRAL_COUNT, 0)

    fun getReferralId(): String? = prefs.getString(REFERRAL_ID, null)

    fun getOtpCode(): String? = prefs.getString(OTP_CODE, null)

    /**
     * apply writes in the background and returns Unit, so a failed save is not reported.
     */
    fun saveStudioNumber(number: String) = prefs.edit().putString(STUDIO_NUMBER, number).apply()

    fun saveStudioId(id: String) = prefs.edit().putString(STUDIO_ID, id).apply()

    private companion object {
        const val REFERRAL_ENABLED = "referral_enabled"
        const val REFERRAL_COUNT = "referral_count"
        const val REFERRAL_ID = "referral_id"
        const val OTP_CODE = "otp_code"
        const val STUDIO_NUMBER = "studio_number"
        const val STUDIO_ID = "studio_id"
    }
}
