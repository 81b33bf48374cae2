/*
 * Wraps two layouts' views so fragments drive them through properties: each setter stores the
 * value and pushes it straight onto the views, so the property holds the last value set and is not
 * read back from the widget. The hub binding turns tab taps into calls on clickListener, marks the
 * chosen tab and shows the tab bar only while isJoined is true. The birthday binding sends its
 * three buttons to its listener, formats the date and keeps checked and the consent box in step in
 * both directions. Every view is looked up once at construction, and `!!` makes a missing id throw
 * there.
 */
package yf

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cyvator.R
import com.cyvator.databinding.ViewsBinding
import org.joda.time.LocalDate
import qe.FendeTraEventListener
import qe.FendeTraTab
import ud.FendeTraListener
import ud.JoinFendeTraBirthdayListener

/** The loyalty hub's tab bar. */
class FendeTraTabsBinding(val root: View) {
    /**
     * The three tabs are looked up from the tab bar's own root, the view passed in, not from the
     * fragment's root.
     */
    val fendeTraTab: View = root.findViewById(R.id.fendeTraTab)!!
    val pointsTab: View = root.findViewById(R.id.pointsTab)!!
    val rewardsTab: View = root.findViewById(R.id.rewardsTab)!!
}

/** Binding of layout/fragment_class_points: the tab bar, shown to members who joined, over the pager. */
class FragmentFendeTraBinding(root: View) : ViewsBinding(root) {
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)!!
    /**
     * The tab bar is bound from the view with id tabs; that view is what isJoined shows or hides.
     */
    val tabs = FendeTraTabsBinding(root.findViewById(R.id.tabs)!!)

    /** Hears the taps on the tabs. */
    var clickListener: FendeTraEventListener? = null
        set(value) {
            field = value
            // Each handler captures value, the listener as it was when set, so assigning a new
            // listener replaces all three handlers, and assigning null leaves handlers that do
            // nothing.
            tabs.fendeTraTab.setOnClickListener { value?.onTabChanged(FendeTraTab.CLASS_POINTS) }
            tabs.pointsTab.setOnClickListener { value?.onTabChanged(FendeTraTab.POINTS) }
            tabs.rewardsTab.setOnClickListener { value?.onTabChanged(FendeTraTab.REWARDS) }
        }

    var listener: FendeTraListener? = null

    var isJoined: Boolean = false
        set(value) {
            field = value
            // GONE, not INVISIBLE, so the hidden tab bar also takes no space in the layout.
            tabs.root.visibility = if (value) View.VISIBLE else View.GONE
        }

    var selectedTab: FendeTraTab? = null
        set(value) {
            field = value
            // Each tab is selected only when value names it, so at most one is selected; null
            // clears all three.
            tabs.fendeTraTab.isSelected = value == FendeTraTab.CLASS_POINTS
            tabs.pointsTab.isSelected = value == FendeTraTab.POINTS
            tabs.rewardsTab.isSelected = value == FendeTraTab.REWARDS
        }

    init {
        // Runs the setter so the tab bar starts hidden; the field's initial false alone would not
        // call the setter or touch the view.
        isJoined = false
    }
}

/** Binding of layout/fragment_join_fendetra_birthday: the birth date, the consent box and the disclaimer. */
class FragmentJoinFendetraBirthdayBinding(root: View) : ViewsBinding(root) {
    private val titleView: TextView = root.findViewById(R.id.birthdayTitle)!!
    private val dateButton: Button = root.findViewById(R.id.birthdayDate)!!
    private val consent: CheckBox = root.findViewById(R.id.consent)!!
    private val progress: ProgressBar = root.findViewById(R.id.progress)!!
    private val confirm: Button = root.findViewById(R.id.confirm)!!
    private val cancel: Button = root.findViewById(R.id.cancel)!!
    val text: TextView = root.findViewById(R.id.text)!!

    var listener: JoinFendeTraBirthdayListener? = null
        set(value) {
            field = value
            // As with the hub's tabs, the handlers capture the listener set here, so a later
            // assignment replaces all three.
            dateButton.setOnClickListener { value?.showDatePicker() }
            confirm.setOnClickListener { value?.onConfirm() }
            cancel.setOnClickListener { value?.cancel() }
        }

    var title: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /** The birth date picked; none yet asks for one. */
    var date: LocalDate? = null
        set(value) {
            field = value
            // Null shows the prompt string; otherwise Joda formats with "d MMMM yyyy", so 2 March
            // 1990 reads "2 March 1990", with the month name in the default locale.
            if (value == null) dateButton.setText(R.string.fendetra_choose_birthday) else dateButton.text = value.toString("d MMMM yyyy")
        }

    /** The consent box, which the member ticks. */
    var checked: Boolean? = false
        set(value) {
            field = value
            // Null counts as unticked. The box is written only when it differs, so a change that
            // came from the box itself, through the listener in init, is not written back to it.
            if (consent.isChecked != (value == true)) consent.isChecked = value == true
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            // While loading, the spinner shows and confirm is disabled so it cannot be tapped
            // again; cancel stays enabled.
            progress.visibility = if (value) View.VISIBLE else View.GONE
            confirm.isEnabled = !value
        }

    init {
        // Ticking or unticking the box updates checked, so the property follows what the member
        // did.
        consent.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
    }
}
