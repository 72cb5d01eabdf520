// Stand-in for Minecraft's v1_11_R1 PacketDataSerializer (its work is in the unversioned class).
package net.minecraft.server.v1_11_R1;

import io.netty.buffer.ByteBuf;

public class PacketDataSerializer extends net.minecraft.server.PacketDataSerializer {
	public PacketDataSerializer(ByteBuf buf) {
		super(buf);
	}
}
