package com.cyvator.api.entities.response

import com.cyvator.api.entities.Purchase

/** The member's purchases, as the server lists them. */
typealias PurchasesResponse = List<Purchase>
