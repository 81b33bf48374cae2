package com.cyvator.fendetra.reward

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

class FendeTraAlerts {

    companion object {

        fun createAlert(
            title: String,
            message: String
        ): NavDirections = DisplayFendeTraAlert(
            title = title,
            message = message
        )

    }

    /**
     * The title and message go into the arguments bundle under "title" and "message", the names
     * the destination of displayFendeTraAlert reads.
     */
    private data class DisplayFendeTraAlert(
        private val title: String,
        private val message: String
    ) : NavDirections {

        override fun getActionId(): Int = R.id.displayFendeTraAlert

        override fun getArguments(): Bundle {
                // A fresh Bundle is built on every read, so callers never share or change one
                // instance.
                val result = Bundle()
                result.putString("title", title)
                result.putString("message", message)
                return result
            }
    }

}
