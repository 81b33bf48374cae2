/*
 * Binds the test utility screen in Kotlin. At construction each property runs findViewById on root
 * for its id, in declaration order, and asserts with !! that a view came back. Seventeen buttons
 * and three RecyclerViews are exposed; getRoot returns the wrapped view, and bind in the companion
 * object is the entry point.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvator.R

/** View binding of layout/xpass_fragment_test_utility (written by hand: no binding compiler runs here). */
class XpassFragmentTestUtilityBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Because of !!, a layout missing any of these ids makes construction throw
     * NullPointerException at the first missing one, so bind fails rather than return a partial
     * binding.
     */
    val btnBack: Button = root.findViewById<Button>(R.id.btnBack)!!
    val btnShowOnBoarding: Button = root.findViewById<Button>(R.id.btnShowOnBoarding)!!
    val btnShowIntro: Button = root.findViewById<Button>(R.id.btnShowIntro)!!
    val btnShowPlans: Button = root.findViewById<Button>(R.id.btnShowPlans)!!
    val btnShowPurchase: Button = root.findViewById<Button>(R.id.btnShowPurchase)!!
    val btnShowCards: Button = root.findViewById<Button>(R.id.btnShowCards)!!
    val btnAddCard: Button = root.findViewById<Button>(R.id.btnAddCard)!!
    val btnShowAlert: Button = root.findViewById<Button>(R.id.btnShowAlert)!!
    val btnShowBookingAlert: Button = root.findViewById<Button>(R.id.btnShowBookingAlert)!!
    val btnScheduleUser: Button = root.findViewById<Button>(R.id.btnScheduleUser)!!
    val btnScheduleStudio: Button = root.findViewById<Button>(R.id.btnScheduleStudio)!!
    val btnShowInstructor: Button = root.findViewById<Button>(R.id.btnShowInstructor)!!
    val btnShowContent: Button = root.findViewById<Button>(R.id.btnShowContent)!!
    val btnShowChooseStudio: Button = root.findViewById<Button>(R.id.btnShowChooseStudio)!!
    val btnShowFilter: Button = root.findViewById<Button>(R.id.btnShowFilter)!!
    val btnShowPhone: Button = root.findViewById<Button>(R.id.btnShowPhone)!!
    val btnShowAccount: Button = root.findViewById<Button>(R.id.btnShowAccount)!!
    val studiosRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.studiosRecycler)!!
    val instructorsRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.instructorsRecycler)!!
    val scheduleEntriesRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.scheduleEntriesRecycler)!!

    /**
     * The expression body returns the non-null View passed to the constructor, which satisfies
     * ViewBinding.getRoot.
     */
    override fun getRoot() = root

    companion object {
        fun bind(view: View) = XpassFragmentTestUtilityBinding(view)
    }
}
