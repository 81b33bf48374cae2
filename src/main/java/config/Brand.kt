package config

// A brand the app runs as, found by its key.
enum class Brand(val key: String) {
    BFT("bft");

    companion object {
        /**
         * An unknown key throws NoSuchElementException; it never returns null.
         */
        fun fromKey(key: String): Brand = entries.first { it.key == key }
    }
}
