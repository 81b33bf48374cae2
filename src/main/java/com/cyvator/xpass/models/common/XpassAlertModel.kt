package com.cyvator.xpass.models.common

import androidx.annotation.StringRes
import buttons.ButtonStyle

/**
 * What an Xpass alert shows: a message of a kind (information, error, success), an optional title,
 * its buttons with what each does, which one is the default, and the style of its buttons.
 */
class XpassAlertModel(val message: String, val kind: Kind = Kind.INFO) {

    enum class Kind { INFO, ERROR, SUCCESS }

    enum class Role { PRIMARY, SECONDARY, POSITIVE, NEGATIVE, CLOSE }

    /**
     * [onTap] is null for the close button and may be null for the set*Button actions.
     */
    class Action(@StringRes val titleRes: Int, val role: Role, val onTap: (() -> Unit)?)

    /** Zero shows no title. */
    @StringRes
    var titleRes: Int = 0
        /**
         * Only setTitle changes it.
         */
        private set

    var style: ButtonStyle = ButtonStyle.PRIMARY

    /** The index of the action that is the default, or -1. */
    var defaultOption: Int = -1
        private set

    val actions = mutableListOf<Action>()

    fun setTitle(@StringRes titleRes: Int) {
        this.titleRes = titleRes
    }

    /**
     * Not checked against [actions]; the index counts actions in the order they were added.
     */
    fun setDefaultOption(index: Int) {
        defaultOption = index
    }

    /**
     * Actions keep the order they are added in, and each call appends one more action.
     */
    fun addAction(@StringRes titleRes: Int, onTap: () -> Unit) = add(titleRes, Role.PRIMARY, onTap)

    fun addSecondaryAction(@StringRes titleRes: Int, onTap: () -> Unit) = add(titleRes, Role.SECONDARY, onTap)

    fun addPositiveAction(@StringRes titleRes: Int, onTap: () -> Unit) = add(titleRes, Role.POSITIVE, onTap)

    fun addNegativeAction(@StringRes titleRes: Int, onTap: () -> Unit) = add(titleRes, Role.NEGATIVE, onTap)

    /**
     * Appends like addPositiveAction; a second call keeps the first positive action as well.
     */
    fun setPositiveButton(@StringRes titleRes: Int, onTap: (() -> Unit)?) = add(titleRes, Role.POSITIVE, onTap)

    fun setNegativeButton(@StringRes titleRes: Int, onTap: (() -> Unit)?) = add(titleRes, Role.NEGATIVE, onTap)

    /** Zero shows no close button. */
    fun setCloseButton(@StringRes titleRes: Int) {
        // Removed first, so the list never holds more than one close action; the new one goes
        // after the actions added so far.
        actions.removeAll { it.role == Role.CLOSE }
        if (titleRes != 0) add(titleRes, Role.CLOSE, null)
    }

    private fun add(titleRes: Int, role: Role, onTap: (() -> Unit)?) {
        actions += Action(titleRes, role, onTap)
    }

    companion object {
        /**
         * create and fromMessage give the same thing: an INFO alert with no title or actions.
         */
        fun create(message: String) = XpassAlertModel(message)
        fun fromMessage(message: String) = XpassAlertModel(message)
        fun error(message: String) = XpassAlertModel(message, Kind.ERROR)
        fun success(message: String) = XpassAlertModel(message, Kind.SUCCESS)
    }
}
