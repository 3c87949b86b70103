// Stand-in for a Minecraft server: it loads the plugin, then reads what the player Steve and the
// console do from standard input, one line at a time, and disables the plugin at its end.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class ExampleServer {

private static final World world = Bukkit.getWorld("world");
private static Block target = world.getBlockAt(0, 0, 0);
private static boolean op = true;

public static void main(String[] args) throws Exception
{
	for (int i = 0; i+2 < args.length; i += 3) block(args, i).setType(Material.ANVIL);
	Player steve = new Player()
	{
		// Both arguments are ignored and the block last chosen by "look" is returned, unlike
		// Bukkit, which traces the player's line of sight up to maxDistance.
		public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) { return target; }
		public void sendMessage(String message) { System.out.println(message); }
		public boolean hasPermission(String permission) { return op; }
	};
	JavaPlugin plugin = new UnbreakableAnvils();
	plugin.onEnable();
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
	for (String line = in.readLine(); line != null; line = in.readLine())
	{
		String[] words = line.trim().split(" +");
		if (line.startsWith("/")) command(plugin, steve, line.substring(1));
		else if (words[0].equals("look") && words.length == 4) target = block(words, 1);
		else if (words[0].equals("op") || words[0].equals("deop")) op = words[0].equals("op");
		else if (words[0].equals("use"))
		{
			Bukkit.getPluginManager().callEvent(new InventoryClickEvent(steve));
			if (target.getType() == Material.ANVIL)
			{
				// Each use damages an anvil one step (data +4); one already at 8 breaks to AIR.
				boolean breaks = (target.getData() & 12) == 8;
				// Unlike vanilla Minecraft, where an anvil has only a 12% chance of degrading on
				// each use, this always adds damage.
				target.setData((byte)(breaks ? 0 : target.getData()+4));
				if (breaks) target.setType(Material.AIR);
			}
			System.out.println(target.getType()+" damage "+(target.getData() & 12));
		}
		else command(plugin, Bukkit.getConsoleSender(), line);
	}
	plugin.onDisable();
}

private static Block block(String[] words, int i)
{
	return world.getBlockAt(Integer.parseInt(words[i]), Integer.parseInt(words[i+1]), Integer.parseInt(words[i+2]));
}

private static void command(JavaPlugin plugin, CommandSender sender, String line)
{
	String[] words = line.trim().split(" +");
	Command command = plugin.getServer().getPluginCommand(words[0]);
	if (command == null) System.out.println("Unknown command: "+words[0]);
	else plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
}

}
