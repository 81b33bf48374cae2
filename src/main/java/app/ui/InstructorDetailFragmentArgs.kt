/*
 * Rebuilds the instructor detail screen's arguments from a navigation bundle: two required
 * non-null ids and two optional values that fall back to the same defaults as the constructor.
 * Keys are read in order, so the first missing or null id stops parsing with
 * IllegalArgumentException.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstructorDetailFragmentArgs(
    val instructorId: String,
    val studioId: String,
    val selectedDate: String? = null,
    val selectedTab: Int = -1
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstructorDetailFragmentArgs {
            // Set before any read so the bundle unpacks its values with this class's loader.
            bundle.classLoader = InstructorDetailFragmentArgs::class.java.classLoader
            val __instructorId : String?
            if (bundle.containsKey("instructorId")) {
                __instructorId = bundle.getString("instructorId")
                if (__instructorId == null) {
                    throw IllegalArgumentException("Argument \"instructorId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instructorId\" is missing and does not have an android:defaultValue")
            }
            val __studioId : String?
            if (bundle.containsKey("studioId")) {
                __studioId = bundle.getString("studioId")
                if (__studioId == null) {
                    throw IllegalArgumentException("Argument \"studioId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"studioId\" is missing and does not have an android:defaultValue")
            }
            val __selectedDate : String?
            if (bundle.containsKey("selectedDate")) {
                // Unlike the ids, a present key holding null is accepted and kept as null.
                __selectedDate = bundle.getString("selectedDate")
            } else {
                __selectedDate = null
            }
            val __selectedTab : Int
            if (bundle.containsKey("selectedTab")) {
                // getInt returns 0 for a key holding a non-int value, so only an absent key yields
                // -1; e.g. no selectedTab gives -1, selectedTab 2 gives 2.
                __selectedTab = bundle.getInt("selectedTab")
            } else {
                __selectedTab = -1
            }
            return InstructorDetailFragmentArgs(__instructorId, __studioId, __selectedDate, __selectedTab)
        }
    }
}
