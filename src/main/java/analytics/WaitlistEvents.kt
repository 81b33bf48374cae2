package analytics

/*
 * Joining and leaving a waitlist, with the BookParams keys of the booking events. A tap on a
 * class whose waitlist is open joins it, and a tap on a waitlisted class leaves it, so the
 * schedule's tap events are these taps.
 */

data class JoinWaitlistTapped(val bookParams: BookParams) : AnalyticsEvent(name = "booking_tap join waitlist") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

data class JoinWaitlistSuccess(val bookParams: BookParams) : AnalyticsEvent(name = "join waitlist_success") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

data class JoinWaitlistFailure(val bookParams: BookParams) : AnalyticsEvent(name = "join waitlist_failure") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

data class LeaveWaitlistTapped(val bookParams: BookParams) : AnalyticsEvent(name = "booking_tap leave waitlist") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

data class LeaveWaitlistSuccess(val bookParams: BookParams) : AnalyticsEvent(name = "leave waitlist_success") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

data class LeaveWaitlistFailure(val bookParams: BookParams) : AnalyticsEvent(name = "leave waitlist_failure") {
    override val properties: Map<String, Any> = bookParams.toMap()
}

/**
 * This is an alias, so a tap on an open waitlist is tracked under the join name and properties.
 */
typealias WaitlistAvailableEvent = JoinWaitlistTapped

/**
 * This is an alias, so a tap on a waitlisted class is tracked under the leave name and properties.
 */
typealias WaitlistedEvent = LeaveWaitlistTapped
