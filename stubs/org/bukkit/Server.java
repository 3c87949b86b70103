// Stand-in for the Bukkit server: it holds a command for each one that plugin.yml lists.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;

public final class Server {

private final Map<String, Command> commands = new HashMap<String, Command>();

public Server()
{
	Scanner in = new Scanner(Server.class.getResourceAsStream("/plugin.yml"), "UTF-8");
	boolean inCommands = false;
	while (in.hasNextLine())
	{
		String line = in.nextLine();
		if (!line.startsWith(" ")) inCommands = line.equals("commands:");
		else if (inCommands && line.matches("  \\S+:")) commands.put(line.trim().replace(":", ""), new Command());
	}
	in.close();
}

public Command getPluginCommand(String name) { return commands.get(name); }

}
