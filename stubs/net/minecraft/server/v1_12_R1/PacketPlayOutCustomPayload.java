// Stand-in for Minecraft's v1_12_R1 PacketPlayOutCustomPayload (its work is in the unversioned class).
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutCustomPayload extends net.minecraft.server.PacketPlayOutCustomPayload {
	public PacketPlayOutCustomPayload(String channel, PacketDataSerializer serializer) {
		super(channel, serializer);
	}
}
