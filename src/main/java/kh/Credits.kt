package kh

import com.cyvator.api.entities.response.PurchasesResponse

/** Whether any purchase has classes left; a purchase that does not count them is unlimited. */
fun PurchasesResponse.hasCreditsAvailable(): Boolean = any { (it.remaining ?: 1) > 0 }
