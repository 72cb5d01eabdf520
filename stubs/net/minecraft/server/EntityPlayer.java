// Stand-in for Minecraft's EntityPlayer: the server side of one player, with its connection.
package net.minecraft.server;

import java.util.UUID;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(UUID id) {
		playerConnection = new PlayerConnection(id);
	}
}
