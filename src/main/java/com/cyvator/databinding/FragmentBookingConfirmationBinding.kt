/*
 * Looks up, once at construction, the booking confirmation's views that its fragment fills and
 * listens to; the binding sets no values itself.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.cyvator.R

/** Binding of layout/fragment_booking_confirmation. */
class FragmentBookingConfirmationBinding(root: View) : ViewsBinding(root) {
    /**
     * Each lookup ends in !!, so building the binding throws a NullPointerException if the layout
     * lacks any of these ids.
     */
    val progress: View = root.findViewById(R.id.progress)!!
    val className: TextView = root.findViewById(R.id.class_name)!!
    val classDetails: TextView = root.findViewById(R.id.class_details)!!
    val spots: TextView = root.findViewById(R.id.spots)!!
    val status: TextView = root.findViewById(R.id.status)!!
    val lateCancelPolicy: TextView = root.findViewById(R.id.late_cancel_policy)!!
    val hideMetrics: CheckBox = root.findViewById(R.id.hide_metrics)!!
    val error: TextView = root.findViewById(R.id.error)!!
    val action: Button = root.findViewById(R.id.action)!!
    val addToCalendar: Button = root.findViewById(R.id.add_to_calendar)!!
}
