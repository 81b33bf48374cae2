/*
 * Wraps a single count as a list item.
 */
package items

data class CountItem(val count: Int)
