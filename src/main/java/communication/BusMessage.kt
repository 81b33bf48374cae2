package communication

/** What the studio filter tells the screens behind it. */
sealed class BusMessage : ResultEvent() {
    /** The studios selected as the filter, and the title that names them. */
    data class SelectStudios(val studioIds: List<String>, val title: String) : BusMessage()
}
