/*
 * Checks fromBundle: with only instructorId it throws IllegalArgumentException, so studioId is
 * required; with both set, the two remaining arguments default to null and -1.
 */
package app.ui

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstructorDetailFragmentArgsTest {

    @Test
    fun rejectsMissingRequiredArgumentAndDefaultsTheOptionalOnes() {
        val onlyInstructor = Bundle().apply { putString("instructorId", "i1") }
        assertThrows(IllegalArgumentException::class.java) { InstructorDetailFragmentArgs.fromBundle(onlyInstructor) }

        onlyInstructor.putString("studioId", "s1")
        assertEquals(InstructorDetailFragmentArgs("i1", "s1", null, -1), InstructorDetailFragmentArgs.fromBundle(onlyInstructor))
    }
}
