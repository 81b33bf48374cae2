/*
 * Rebuilds the spot selection screen's two optional arguments from a navigation bundle, leaving
 * either one null when its key is absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.booking.entities.SpotSelectionDto
import java.io.Serializable

data class SpotSelectionFragmentArgs(
  val data: SpotSelectionDto? = null,
  val classId: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpotSelectionFragmentArgs {
      bundle.classLoader = SpotSelectionFragmentArgs::class.java.classLoader
      val __data : SpotSelectionDto?
      if (bundle.containsKey("data")) {
        // If SpotSelectionDto were neither Parcelable nor Serializable, a present data key would
        // throw UnsupportedOperationException rather than be read.
        if (Parcelable::class.java.isAssignableFrom(SpotSelectionDto::class.java) ||
            Serializable::class.java.isAssignableFrom(SpotSelectionDto::class.java)) {
          __data = bundle.get("data") as SpotSelectionDto?
        } else {
          throw UnsupportedOperationException(SpotSelectionDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __data = null
      }
      val __classId : String?
      if (bundle.containsKey("class_id")) {
        // Read from the key class_id, not classId; a present key holding null or a non-string
        // value also yields null.
        __classId = bundle.getString("class_id")
      } else {
        __classId = null
      }
      return SpotSelectionFragmentArgs(__data, __classId)
    }
  }
}
