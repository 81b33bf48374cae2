package util

/** The Xpass navigator under the name the filter screen calls it by. */
typealias Router = Navigator
