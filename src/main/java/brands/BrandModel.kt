package brands

/** A brand of the Xpass network, as the search map shows it. */
data class BrandModel(val id: String, val name: String)
