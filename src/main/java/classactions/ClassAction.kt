package classactions

/**
 * What tapping a class in the member's activity does.
 */
sealed class ClassAction {
    /**
     * Plain objects in a sealed class: a when over ClassAction is exhaustive without else.
     */
    object Book : ClassAction()
    object Booked : ClassAction()
    object Waitlisted : ClassAction()
    object WaitlistAvailable : ClassAction()
    object CheckIn : ClassAction()
}
