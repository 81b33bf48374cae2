/*
 * Holds a milestone's id, progress and threshold as ints, and counts it complete once progress
 * reaches the threshold (progress 5 with threshold 5 is complete, 4 is not).
 */
package com.cyvator.core.home.entities

import android.os.Parcel
import android.os.Parcelable

data class Milestone(val id: Int, val progress: Int, val threshold: Int) : Parcelable {

  val isComplete
    get() = progress >= threshold

  /**
   * Reads the ints in the order writeToParcel writes them: id, progress, threshold. If only one of
   * the two orders changes, the fields are swapped.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(progress)
    parcel.writeInt(threshold)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Milestone> {
    override fun createFromParcel(parcel: Parcel): Milestone {
      return Milestone(parcel)
    }

    override fun newArray(size: Int): Array<Milestone?> {
      return arrayOfNulls(size)
    }
  }

}
