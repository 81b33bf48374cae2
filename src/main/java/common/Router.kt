package common

/** The Xpass navigator ([util.Navigator]) under the name the Xpass test menu calls it by. */
typealias Router = util.Navigator
