package adapters

// What a ValueAdapter is told about the read it serves: the key of the stored value.
data class ReadContext(val key: String)
