// Stand-in for the Bukkit API: a server with one world named "world" and a console.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

private static final World world = new World("world");
private static final PluginManager pluginManager = new PluginManager();
private static final ConsoleCommandSender console = new ConsoleCommandSender()
{
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String permission) { return true; }
};

public static ConsoleCommandSender getConsoleSender() { return console; }
public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
public static PluginManager getPluginManager() { return pluginManager; }

}
