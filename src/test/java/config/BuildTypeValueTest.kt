/*
 * Checks that BuildTypeValue gives the value named for each known build type and the debug value
 * for any other name, such as "staging".
 */
package config

import org.junit.Assert.assertEquals
import org.junit.Test

class BuildTypeValueTest {

    @Test
    fun picksTheValueForTheBuildTypeAndDebugForAnyOther() {
        val value = BuildTypeValue.ofValues(debug = "d", snapshot = "s", release = "r")
        assertEquals("r", value.forBuildType("release"))
        assertEquals("s", value.forBuildType("snapshot"))
        assertEquals("d", value.forBuildType("debug"))
        assertEquals("d", value.forBuildType("staging"))
    }
}
