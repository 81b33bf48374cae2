package adapters

/**
 * Turns a stored value of type [S] into a [T] when it is read, and removes whatever it keeps of its
 * own for a key when that key is deleted.
 */
interface ValueAdapter<S, T> {
    /**
     * A failed read comes back as a failed Result.
     */
    suspend fun read(value: S, readContext: ReadContext): Result<T>

    /**
     * This is called with the deleted key, to remove what the adapter keeps for it.
     */
    suspend fun delete(key: String)
}
