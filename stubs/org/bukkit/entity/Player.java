// Stand-in for Bukkit's Player (org.bukkit.entity.Player).
package org.bukkit.entity;

import java.util.UUID;

public interface Player {
	UUID getUniqueId();

	void sendMessage(String message);
}
