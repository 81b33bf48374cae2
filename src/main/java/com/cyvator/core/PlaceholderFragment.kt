package com.cyvator.core

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyvator.xpass.models.common.XpassAlertModel
import util.Navigator

/**
 * The one plain destination for a screen that this app does not hold: it shows the screen's name,
 * and under it the title and message of the alert model that the direction hands it, if any.
 */
class PlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val label = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = findNavController().currentDestination?.label
        }
        val alert = Navigator.instance().getParam(this) as? XpassAlertModel ?: return label
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(label)
            if (alert.titleRes != 0) addView(TextView(context).apply { setText(alert.titleRes) })
            addView(TextView(context).apply { text = alert.message })
        }
    }
}
