package com.cyvator.core

import android.os.Bundle
import androidx.navigation.NavDirections

/** A navigation action with the arguments it hands to its destination. */
data class BundleDirections(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle = arguments
}
