/*
 * Pairs a PermissionBuilder with a ChainedTask so both are kept together.
 */
package app.persona.remote

class TaskChainHolder(val pb: PermissionBuilder, val chainTask: ChainedTask)
