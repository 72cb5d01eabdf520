// Stand-in for CraftBukkit's CraftPlayer: the shared part of org.bukkit.craftbukkit.<version>.entity.CraftPlayer.
// Prints each message the player gets.
package org.bukkit.craftbukkit.entity;

import java.util.UUID;

import net.minecraft.server.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final UUID id;
	private final EntityPlayer handle;

	public CraftPlayer(UUID id) {
		this.id = id;
		this.handle = new EntityPlayer(id);
	}

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		System.out.println("[" + id + "] message: " + message);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
