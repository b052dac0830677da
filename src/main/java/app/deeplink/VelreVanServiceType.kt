/*
 * Wraps a type string as a ServiceEntityType, with equality and hashing from the data class.
 */
package app.deeplink

data class VelreVanServiceType(override val type: String): ServiceEntityType
