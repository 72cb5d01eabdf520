// Stand-in for CraftBukkit's v1_10_R1 CraftServer: a running server of that version (its work is in the unversioned class).
package org.bukkit.craftbukkit.v1_10_R1;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {
}
