/*
 * Wraps an onboarding view and looks up its carousel, page control and buttons at once; the
 * private constructor leaves bind as the only entry.
 */
package com.cyvator.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cyvator.R
import com.google.android.material.tabs.TabLayout

/** View binding of layout/fragment_onboarding (written by hand: no binding compiler runs here). */
class XpassFragmentOnboardingBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so binding a view without one of these ids throws at once.
     */
    val carousel: ViewPager2 = root.findViewById<ViewPager2>(R.id.carousel)!!
    val tlPageControl: TabLayout = root.findViewById<TabLayout>(R.id.tlPageControl)!!
    val btnPagerNext: Button = root.findViewById<Button>(R.id.btnPagerNext)!!
    val btnLogin: TextView = root.findViewById<TextView>(R.id.btnLogin)!!
    val btnClose: Button = root.findViewById<Button>(R.id.btnClose)!!

    override fun getRoot() = root

    companion object {
        fun bind(view: View) = XpassFragmentOnboardingBinding(view)
    }
}
