// Stand-in for Minecraft's PacketDataSerializer: the shared part of net.minecraft.server.<version>.PacketDataSerializer,
// the bytes a packet carries.
package net.minecraft.server;

import io.netty.buffer.ByteBuf;

public class PacketDataSerializer {
	final ByteBuf buf;

	public PacketDataSerializer(ByteBuf buf) {
		this.buf = buf;
	}
}
