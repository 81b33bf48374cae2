// Stand-in for Airship's JSON value (com.urbanairship.json.JsonValue), which is not served here:
// a value type that holds one JSON value (null, a boolean, number, string, list or map).
package com.urbanairship.json

data class JsonValue(val value: Any?)
