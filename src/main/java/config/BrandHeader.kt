package config

/** Whether the brand's screens show its name in their header: the brands that have one. */
val Brand.isHeaderEnabled: Boolean
    get() = this in setOf(Brand.BFT)
