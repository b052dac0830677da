/*
 * A data class that wraps jalreNexIds. Two instances are equal when their lists are equal.
 */
package app.torrinix

data class TorriNixBoosterModel(val jalreNexIds: List<String>)
