// Stand-in for CraftBukkit's v1_8_R1 CraftPlayer: a player on a server of that version (its work is in the unversioned class).
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.util.UUID;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
	public CraftPlayer(UUID id) {
		super(id);
	}
}
