// Stand-in for Bukkit's materials: only those the plugin uses.
package org.bukkit;

public enum Material { AIR, ANVIL }
