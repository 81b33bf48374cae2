/*
 * Looks up one fixed brand key and compares given brands against it.
 */
package app.brand

import config.Brand

fun isDefaultBrand(brand: Brand): Boolean = Brand.fromKey("bft") == brand

fun getDefaultBrand(): Brand {
  return Brand.fromKey("bft")
}
