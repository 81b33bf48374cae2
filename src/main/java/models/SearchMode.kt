package models

/** What the Xpass search lists. */
enum class SearchMode {
    /**
     * Adding an entry breaks exhaustive when expressions over this enum until they handle it.
     */
    STUDIOS,
    CLASSES,
    SERVICES,
    FAVORITES
}
