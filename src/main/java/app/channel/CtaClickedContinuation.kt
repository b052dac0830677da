/*
 * Sends the default action into the action channel's channel, suspending while the send must wait.
 */
package app.channel

suspend fun ActionChannel.ctaClicked() {
    channel.send(ActionChannel.Action.Default.INSTANCE)
}
