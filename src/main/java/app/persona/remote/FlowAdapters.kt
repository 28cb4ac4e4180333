/*
 * Factory helpers that build a discarding FlowSource and wrap sources in buffered or channel sink
 * adapters.
 */
package app.persona.remote

object FlowAdapters {
    /** 创建丢弃写入内容的默认实例 */
    fun createDefaultFlowSource(): FlowSource = DiscardingSink()

    /** 包装为带缓冲的输出 */
    fun toFlowSink(flowSource: FlowSource): BufferedOutput = DefaultBufferedOutput(flowSource)

    /** 包装为通道适配器 */
    fun toChannelSink(channelSource: ChannelSource): ChannelSink = ChannelSinkAdapter(channelSource)
}
