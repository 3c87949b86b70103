// Stand-in for Bukkit's human entity.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.block.Block;

public interface HumanEntity {

Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

}
