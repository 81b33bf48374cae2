/*
 * Rebuilds the schedule screen's single optional date argument from a navigation bundle.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.joda.time.LocalDate
import java.io.Serializable

data class ClassesScheduleFragmentArgs(
    val selectedDate: LocalDate? = null
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassesScheduleFragmentArgs {
            bundle.classLoader = ClassesScheduleFragmentArgs::class.java.classLoader
            val __selectedDate : LocalDate?
            if (bundle.containsKey("selected_date")) {
                // A present key whose type is neither Parcelable nor Serializable throws
                // UnsupportedOperationException instead of being read.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // A key mapped to null gives a null date, the same as an absent key; a value
                    // of another type throws ClassCastException.
                    __selectedDate = bundle.get("selected_date") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Matches the constructor default.
                __selectedDate = null
            }
            return ClassesScheduleFragmentArgs(__selectedDate)
        }
    }
}
