package dj

/** The Xpass navigator ([util.Navigator]) under the names the Xpass screens call it by. */
typealias Navigator = util.Navigator
/**
 * All four names are the same type; a value of one passes as any other.
 */
typealias Router = util.Navigator
typealias AppNavigation = util.Navigator
typealias FragmentNavigator = util.Navigator
