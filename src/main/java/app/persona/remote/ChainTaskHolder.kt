/*
 * Pairs a PermissionBuilder with a ChainedTask in one holder.
 */
package app.persona.remote

internal class ChainTaskHolder(val pb: PermissionBuilder, val chainTask: ChainedTask)
