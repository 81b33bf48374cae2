package com.cyvator.xpass.models.params

import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel

/** Opens the booking alert for a class. */
class XpassBookingAlertParamsModel(val clazz: XpassClassModel)

/** Opens the content screen with a text. */
class XpassContentParamsModel(val content: XpassContentModel) {
    companion object {
        /**
         * A fixed sample content: a cancellation policy text.
         */
        fun createDefault() = XpassContentParamsModel(XpassContentModel("Cancellation policy", "Cancel up to 12 hours before class to get your pass back."))
    }
}
