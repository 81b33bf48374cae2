package com.cyvator.core.purchase.entities

import java.io.Serializable

/** A package as the screens that add a payment method for it receive it. */
data class PackageDto(val id: String, val name: String, val price: Double) : Serializable
