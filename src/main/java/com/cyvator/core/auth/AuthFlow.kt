package com.cyvator.core.auth

import java.io.Serializable

/** Where the sign-in flow leads once the member is signed in. */
enum class AuthFlowDestination { HOME, ACCOUNT_DETAIL, PREVIOUS }

/** What a screen that opens the sign-in flow asks of it. */
data class NavigationParams(val destination: AuthFlowDestination? = null) : Serializable
