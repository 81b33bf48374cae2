package com.cyvator.xpass.models.common

import androidx.annotation.StringRes
import com.cyvator.R
import java.util.Date

/** One class of an Xpass studio at its date and time, with what the class screen and the lists show. */
class XpassClassModel(
    val id: String = "",
    val name: String = "",
    val subtitle: String = "",
    val about: String = "",
    val imageUrl: String = "",
    val category: XpassCategoryModel = XpassCategoryModel(),
    val instructor: XpassInstructorModel = XpassInstructorModel(),
    val location: XpassLocationModel = XpassLocationModel(),
    val studioId: String = "",
    val start: Date = Date(0),
    val durationMinutes: Int = 0,
    val passes: String = "",
    val policy: String = "",
    val status: XpassClassStatus = XpassClassStatus.AVAILABLE,
    val serviceTypeId: String? = null
) {
    /** The id the class screen is opened with. */
    val classId: String get() = id
    /**
     * Same value as [id]; [title] is likewise [name].
     */
    val params: String get() = id
    val title: String get() = name

    /** A class that has begun can no longer be booked. */
    val isBookingHidden: Boolean get() = status == XpassClassStatus.STARTED

    /**
     * Only id, name and studioId are set; the rest keep their defaults, so start is Date(0), the
     * Unix epoch, and status AVAILABLE.
     */
    companion object {
        /** The sample class of the Xpass test menu (a class of the seed). */
        fun createDefault() = XpassClassModel(id = "xclass-1", name = "Rhythm Ride", studioId = "xstudio-1")
    }
}

/** The kind of a class, e.g. cycling. */
data class XpassCategoryModel(val id: String = "", val title: String = "")

/** Where a class takes place. */
data class XpassLocationModel(val name: String = "", val address: String = "")

/** Whether the member can book a class; the book button says which. */
enum class XpassClassStatus(@StringRes val buttonTitleRes: Int) {
    /**
     * isBookingHidden is true only for STARTED; BOOKED and FULL keep their button, with these
     * titles.
     */
    AVAILABLE(R.string.xpass_class_book),
    BOOKED(R.string.xpass_class_booked),
    FULL(R.string.xpass_class_full),
    STARTED(R.string.xpass_class_started)
}

/** A kind of service that studios offer as free sessions, e.g. open gym. */
data class XpassServiceTypeModel(val id: String, val name: String, val isSelected: Boolean = false)

/** A text that a screen shows in full, e.g. a class's policy. */
data class XpassContentModel(val title: String = "", val body: String = "")

/** The signed-in member and their Xpass account. */
class UserModel(val account: Account) {
    /**
     * The account holds only the member's name.
     */
    class Account(val name: String)
}
