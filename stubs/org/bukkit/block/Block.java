// Stand-in for a Bukkit block: its type and its data (for an anvil, bits 0-1 facing, bits 2-3 damage).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public final class Block {

private final Location location;
private Material type = Material.AIR;
private byte data;

public Block(Location location) { this.location = location; }
public Location getLocation() { return location; }
public Material getType() { return type; }
public void setType(Material type) { this.type = type; }
public byte getData() { return data; }
public void setData(byte data) { this.data = data; }

}
