package com.cyvator.core.referral.phone

/** Opens the phone screen with a number to confirm. */
class PhoneParamsModel(val phone: String = "") {
    /**
     * A plain class without equals, so two models compare by identity, not by phone.
     */
    companion object {
        /** The sample number of the Xpass test menu. */
        fun createDefault() = PhoneParamsModel("5125550100")
    }
}
