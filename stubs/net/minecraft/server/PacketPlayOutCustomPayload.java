// Stand-in for Minecraft's PacketPlayOutCustomPayload: the shared part of
// net.minecraft.server.<version>.PacketPlayOutCustomPayload, a plugin message on a channel.
package net.minecraft.server;

import io.netty.buffer.ByteBufUtil;

public class PacketPlayOutCustomPayload {
	public final String channel;
	public final byte[] data;

	public PacketPlayOutCustomPayload(String channel, PacketDataSerializer serializer) {
		this.channel = channel;
		this.data = ByteBufUtil.getBytes(serializer.buf);
	}
}
