/*
 * Builds and sends the feature-restriction payload on v1_10_R1 servers. Each switch that reads
 * false in the shared config adds its feature name mapped to false. The map is Java-serialized,
 * wrapped in a custom-payload packet on the LABYMOD channel and written to the player's
 * connection.
 */
package de.TelneVan.versions;

import de.TelneVan.FileManager;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import net.minecraft.server.v1_10_R1.PacketDataSerializer;
import net.minecraft.server.v1_10_R1.PacketPlayOutCustomPayload;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class v1_10_R1 {
	public static void setLabyModSettings(Player p) {
		try {
			// Only disabled features get an entry. A switch set to true leaves its feature out of
			// the map entirely.
			HashMap<String, Boolean> dlist = new HashMap<String, Boolean>();

			// getBoolean falls back to the defaults loadConfig registered. With an untouched
			// config, DamageIndicator, Minimap and Blockbuild are false, so the map holds exactly
			// those three names.
			if (!FileManager.cfg.getBoolean("LabyBlocker.DamageIndicator")) {
				dlist.put(DisabledLabyModFunctions.DAMAGEINDICATOR.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Minimap")) {
				dlist.put(DisabledLabyModFunctions.MINIMAP_RADAR.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Blockbuild")) {
				dlist.put(DisabledLabyModFunctions.BLOCKBUILD.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Potions")) {
				dlist.put(DisabledLabyModFunctions.POTIONS.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Armour")) {
				// The config key is spelled Armour, while the name sent is ARMOR.
				dlist.put(DisabledLabyModFunctions.ARMOR.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Nick")) {
				dlist.put(DisabledLabyModFunctions.NICK.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Extras")) {
				dlist.put(DisabledLabyModFunctions.EXTRAS.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Food")) {
				dlist.put(DisabledLabyModFunctions.FOOD.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Chat")) {
				dlist.put(DisabledLabyModFunctions.CHAT.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.Animations")) {
				dlist.put(DisabledLabyModFunctions.ANIMATIONS.getName(), false);
			}
			if (!FileManager.cfg.getBoolean("LabyBlocker.GUI")) {
				dlist.put(DisabledLabyModFunctions.GUI.getName(), false);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream objout = new ObjectOutputStream(out);
			// This is standard Java object serialization of the whole HashMap, so the receiver
			// must decode that same format.
			objout.writeObject(dlist);

			// copiedBuffer copies the bytes, so the packet carries its own data independent of the
			// stream.
			ByteBuf bb = Unpooled.copiedBuffer(out.toByteArray());
			PacketDataSerializer serializer = new PacketDataSerializer(bb);
			PacketPlayOutCustomPayload packet = new PacketPlayOutCustomPayload("LABYMOD", serializer);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps each feature to the exact name written into the payload, which here equals the
	 * constant's own name.
	 */
	private enum DisabledLabyModFunctions {
		POTIONS("POTIONS"),
		ARMOR("ARMOR"),
		DAMAGEINDICATOR("DAMAGEINDICATOR"),
		MINIMAP_RADAR("MINIMAP_RADAR"),
		BLOCKBUILD("BLOCKBUILD"),
		NICK("NICK"),
		EXTRAS("EXTRAS"),
		FOOD("FOOD"),
		ANIMATIONS("ANIMATIONS"),
		CHAT("CHAT"),
		GUI("GUI");

		private String name;

		private DisabledLabyModFunctions(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}
}
