package services

/** The Xpass navigator ([util.Navigator]) under the name the purchase screen calls it by. */
typealias Navigator = util.Navigator
