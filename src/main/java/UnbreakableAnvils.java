/*
 * Keeps a list of anvil block positions marked unbreakable. The list is static and synchronized,
 * the /ua command adds, removes and lists its entries, and other classes can check a block through
 * isUnbreakableAnvil. On enable the plugin makes sure its folder and data file exist, reads the
 * file and re-adds each saved position that still holds an anvil. On disable it rewrites the file
 * from the list, one "world x y z" line per entry. Positions match by block coordinates and world
 * name.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class UnbreakableAnvils extends JavaPlugin {

private static final ConsoleCommandSender console = Bukkit.getConsoleSender();
/**
 * Holds each position at most once, because toggleAnvil removes an existing match instead of
 * adding a second copy.
 */
private static List<Location> anvilsLocations = Collections.synchronizedList(new ArrayList<Location>());

public static final String PLUGIN_NAME = "Unbreakable Anvils";
public static final String INITMSG = "§c[§6";
public static final String ENDMSG = "§c]§7 ";
public static final String TITLE = INITMSG + "UA" + ENDMSG;
public static final String VERSION = PLUGIN_NAME+"-1.0.0";
/**
 * The spaces in PLUGIN_NAME are removed, giving "plugins/UnbreakableAnvils/", a path relative to
 * the server's working directory.
 */
public static final String FOLDER = "plugins/"+PLUGIN_NAME.replaceAll(" ", "")+"/";
public static final String ANVILS = FOLDER+"unbreakable anvils.txt";
public static final String ADMIN_PERMS = "unbreakableanvils.ua";

@Override
public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args)
{
 // Only the "ua" label is handled, but the method returns true for any label.
 if (label.equalsIgnoreCase("ua"))
 {
  // Senders without ADMIN_PERMS get only the version line, whatever arguments they pass.
  if (isAdmin(sender))
  {
   if (args.length > 0)
   {
   	 if (args[0].equalsIgnoreCase("toggle"))
   	 {
   	  // Toggling needs a line of sight, so a sender that is not a player gets no reply to
   	  // "toggle".
   	  if (sender instanceof Player)
   	  {
   	   Player player = (Player)sender;
   	   // Finds the targeted block at most 5 blocks away along the player's view.
   	   Block block = player.getTargetBlock(null, 5);
   	   if (block.getType() == Material.ANVIL)
   	   {
   	    Location location = block.getLocation();
   	    // A true result means the position was newly added, and a false result means an existing
   	    // entry was removed.
   	    if (toggleAnvil(location))
   	    {
   	     info(player, "Unbreakable anvil set at §b["+formatLocation(location)+"§b]");
   	    }
   	    else info(player, "Unbreakable anvil removed");
   	   }
   	   else info(player, "§cYou are not looking at an anvil!");
   	  }
   	 }
   	 else if (args[0].equalsIgnoreCase("list"))
   	 {
   	  if (anvilsLocations.size()>0)
   	  {
   	   info(sender, "List of all unbreakable anvils:");
   	   for (Location location : anvilsLocations)
   	    info(sender, formatLocation(location));
   	  }
   	  else info(sender, "There are not unbreakable anvils yet. In order to create one you have to type \"§b/ua toggle§7\" while you are looking at one");
   	 }
   	 else if (args[0].equalsIgnoreCase("version")) info(sender, getFormattedPluginVersion());
   	 else if (args[0].equalsIgnoreCase("help"))
   	 {
   	  info(sender, "Please type \"§b/ua toggle§7\" to add/remove an unbreakable anvil");
   	  info(sender, "Please type \"§b/ua list§7\" to get the list of unbreakable anvils created");
   	  info(sender, "Please type \"§b/ua help§7\" to get this guide (Captain Obvious)");
   	 }
   	 else info(sender, "§cComando non trovato. Digita \"§b/ua help§c\"");
   }
   else info(sender, "Please type \"§b/ua help§7\"");
  }
  else info(sender, getFormattedPluginVersion());
 }
 
return true;
}

@Override
public void onEnable() {
	checkFolder();
	checkFile(ANVILS);
	// Runs after the folder and file are created, so the read finds an existing file.
	loadAnvils(getLinesFromFile(ANVILS));
	Bukkit.getPluginManager().registerEvents(new AnvilListener(), this);
	getServer().getPluginCommand("ua").setPermissionMessage(getFormattedPluginVersion());
	consoleInfo(VERSION+" enabled! :)");
}

@Override
public void onDisable() {
	// The list reaches disk only here, so marks made while the server runs are written when the
	// plugin is disabled.
	saveAnvils();
	consoleInfo(VERSION+" disabled! :(");
}

private static String formatLocation(Location location){ return "§a"+location.getBlockX()+"§b,§a"+location.getBlockY()+"§b,§a"+location.getBlockZ()+"§b@§a"+location.getWorld().getName(); }

// Each line is "world x y z"; malformed lines and lines no longer holding an anvil are skipped
private static void loadAnvils(ArrayList<String> lines)
{
	for (String line : lines)
	{
		String[] words = line.split(" ");
		try
		{
			// For example, "world 10 64 -3" becomes the block at 10,64,-3 in the world named
			// "world". A line with fewer than four words or a non-integer coordinate throws, and
			// the empty catch skips it.
			Location location = new Location(Bukkit.getWorld(words[0]),Integer.parseInt(words[1]),Integer.parseInt(words[2]),Integer.parseInt(words[3]));
			// Loading goes through toggleAnvil, so a position listed twice in the file is added
			// and then removed again.
			if (location.getBlock().getType() == Material.ANVIL) toggleAnvil(location);
		}
		catch (Exception e) {}
	}
}

public static boolean toggleAnvil(Location location)
{
	int index = getAnvilIndex(location);
	if (index == -1) anvilsLocations.add(location);
	else anvilsLocations.remove(index);
	return index == -1;
}

public static boolean isUnbreakableAnvil (Location location)
{
	return getAnvilIndex(location) != -1;
}

private static int getAnvilIndex (Location location)
{
	// Scans the list in order and returns the index of the first match, or -1 when there is none.
	int index = -1;
	for (int i = 0; i<anvilsLocations.size(); i++)
	 if (areLocationsEqual(location, anvilsLocations.get(i)))
	 {
	  index = i;
	  break;
	 }
	
	return index;
}

private static boolean areLocationsEqual (Location pos1, Location pos2)
{
	// Comparing block coordinates means two Locations in the same block match even if their
	// fractional coordinates, yaw or pitch differ.
	if (pos1.getBlockX() == pos2.getBlockX() && pos1.getBlockY() == pos2.getBlockY() && pos1.getBlockZ() == pos2.getBlockZ() && pos1.getWorld().getName().equals(pos2.getWorld().getName()))
	{
	    return true;
	}
	 
		return false;
}

private void checkFolder()
{	
	new File(FOLDER).mkdirs();
}

private void checkFile (String fileName)
{
	try
	{
		new File(fileName).createNewFile();
	}
	catch (IOException e) { consoleInfo("Could not create the file "+fileName+"!"); }
}

private static ArrayList<String> getLinesFromFile (String name)
{
    ArrayList<String> lines = new ArrayList<String>();
    BufferedReader br = null;
    
    try
    {	
    	File file = new File(name);
    	// If the file is missing it is created, so the result is an empty list instead of an
    	// error.
    	if (!file.exists()) file.createNewFile();
    	br = new BufferedReader(new FileReader(file));
    	String line = null;
    	do
    	{
    	 line = br.readLine();
    	 if (line != null) lines.add(line);
    	}
        while (line != null);
        br.close();
    }	
    catch (IOException e) { consoleInfo("§cCould not read the file "+name+"!"); }
    
    return lines;
}

private static void saveAnvils()
{
	try
	{
		// FileWriter without append truncates the file, so it ends up holding exactly the current
		// list.
		BufferedWriter bw = new BufferedWriter(new FileWriter(new File(ANVILS)));
		String newLine = System.getProperty("line.separator");
		for (int i = 0; i<anvilsLocations.size(); i++)
		{
         Location location = anvilsLocations.get(i);
         bw.write(location.getWorld().getName()+" "+location.getBlockX()+" "+location.getBlockY()+" "+location.getBlockZ());
         // The separator is written only between entries, so there is no trailing newline, and an
         // empty list leaves an empty file.
         if (i != anvilsLocations.size()-1) bw.write(newLine);
		}
		bw.close();
	}
	catch (IOException e)
	{
		consoleInfo("§cCould not save unbreakable anvils created!");
		e.printStackTrace();
	}
}

public static boolean isAdmin (CommandSender sender) { return sender.hasPermission(ADMIN_PERMS); }
public static String getFormattedPluginVersion() { return "§7Using version: §a"+VERSION+" §7by §6Ironhand77§7."; }
public static void info(CommandSender sender, String msg) { sender.sendMessage(TITLE + msg); }
public static void consoleInfo(String msg) { info(console, msg); }

}
