package scheduling

/** Whose classes a schedule lists: the member's bookings, one studio's classes, or the free classes. */
enum class ScheduleType {
    /**
     * ScheduleAdapter shows no book buttons for schedules of this type.
     */
    USER,
    STUDIO,
    FREE
}
