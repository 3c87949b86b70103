// Stand-in for a Bukkit world: its blocks are kept in a map, AIR until set.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public final class World {

private final String name;
private final Map<String, Block> blocks = new HashMap<String, Block>();

public World(String name) { this.name = name; }
public String getName() { return name; }

public Block getBlockAt(int x, int y, int z)
{
	String key = x+" "+y+" "+z;
	if (!blocks.containsKey(key)) blocks.put(key, new Block(new Location(this, x, y, z)));
	return blocks.get(key);
}

}
