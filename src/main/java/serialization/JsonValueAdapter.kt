/*
 * Passes a stored JsonValue through unchanged as a successful read result and treats deletion as a
 * no-op.
 */
package serialization

import com.urbanairship.json.JsonValue
import adapters.ReadContext
import adapters.ValueAdapter

class JsonValueAdapter : ValueAdapter<JsonValue, JsonValue> {
    override suspend fun read(value: JsonValue, readContext: ReadContext): Result<JsonValue>
        = Result.success(value)

    override suspend fun delete(key: String) { }
}
