/*
 * Data class pairing a field name with a property map; equality and hashing cover both.
 */
package schema

data class FieldSpec(val name: String, val properties: Map<Any?, Any?>)
