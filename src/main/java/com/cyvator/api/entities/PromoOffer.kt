package com.cyvator.api.entities

import java.io.Serializable

/** A referral offer: what a referred friend gets, with the banner text the account screen shows. */
data class PromoOffer(val id: String, val title: String, val banner: String? = null) : Serializable
