package mvp.presenters

/** The state of a detail screen's presenter. */
class DetailState

/** The state of a schedule screen's presenter. */
class ScheduleState

/** What a schedule screen sends its presenter. */
interface ScheduleView
