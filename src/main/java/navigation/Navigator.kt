package navigation

/** The Xpass navigator ([util.Navigator]) under the names the Xpass screens call it by. */
typealias Navigator = util.Navigator
/**
 * A second name for the same type, so both are interchangeable.
 */
typealias AlertNavigator = util.Navigator
