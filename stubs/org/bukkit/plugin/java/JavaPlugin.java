// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

/**
 * Each plugin here builds its own Server, unlike Bukkit, where all plugins share one.
 */
private final Server server = new Server();

public Server getServer() { return server; }
public void onEnable() {}
public void onDisable() {}
public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

}
