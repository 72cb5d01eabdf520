// Stand-in for Minecraft's PlayerConnection: prints each packet it is sent as the client reads it,
// a LABYMOD payload as LabyMod does: a serialized HashMap<String, Boolean>.
package net.minecraft.server;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.UUID;

public class PlayerConnection {
	private final UUID id;

	PlayerConnection(UUID id) {
		this.id = id;
	}

	public void sendPacket(PacketPlayOutCustomPayload packet) throws Exception {
		Object content = packet.data.length + " bytes";
		if (packet.channel.equals("LABYMOD")) {
			content = new TreeMap<>((HashMap<?, ?>) new ObjectInputStream(new ByteArrayInputStream(packet.data)).readObject());
		}
		System.out.println("[" + id + "] payload " + packet.channel + ": " + content);
	}
}
