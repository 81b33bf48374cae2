package xpass

import android.os.Bundle
import androidx.navigation.NavDirections

/** The Xpass graph's global actions (written by hand: no Safe Args plugin runs here). */
object NavGraphDirections {
    /**
     * Each call returns a new object whose argument bundle is empty.
     */
    fun actionToSignUp(): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.actionToSignUp
        override fun getArguments() = Bundle()
    }
}
