package config

/*
 * What each brand's booking screens show and allow.
 */

/** Whether the brand's classes record the member's metrics (which the member can hide). */
fun Brand.hasMetrics(): Boolean = when (this) {
    // A when with no else: a new Brand does not compile until each of these functions covers it.
    Brand.BFT -> true
}

/** Cancelling a class less than this many hours before it starts is a late cancel. */
fun Brand.lateCancelWindowHours(): Int = when (this) {
    Brand.BFT -> 12
}

fun Brand.showsLateCancelPolicy(): Boolean = when (this) {
    Brand.BFT -> true
}
