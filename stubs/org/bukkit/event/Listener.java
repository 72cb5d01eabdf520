// Stand-in for Bukkit's Listener (org.bukkit.event.Listener).
package org.bukkit.event;

public interface Listener {
}
