package com.cyvator.fendetra.milestone

/** The tier that a member must hold for a reward; NONE when any member may use it. */
enum class PointsMilestone {
    NONE, BRONZE, SILVER, GOLD;

    companion object {
        /** The tier named [value] in any case; NONE for none or a name it does not know. */
        fun fromValue(value: String?): PointsMilestone =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
