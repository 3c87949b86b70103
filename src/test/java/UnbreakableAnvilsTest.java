import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class UnbreakableAnvilsTest {

/**
 * This relative path resolves against the working directory; the tests expect the plugin to leave
 * its list here.
 */
private static final Path ANVILS = Paths.get("plugins/UnbreakableAnvils/unbreakable anvils.txt");
private static final String NL = System.lineSeparator();

/**
 * Deleting the file before each test makes every run start with no saved anvils.
 */
@Before
public void deleteAnvils() throws Exception { Files.deleteIfExists(ANVILS); }

// Runs the stand-in server on the classes loaded anew, as a server does on each enable; colour
// codes are left out of the output.
private static String run(String input) throws Exception
{
	InputStream in = System.in;
	PrintStream out = System.out;
	ByteArrayOutputStream caught = new ByteArrayOutputStream();
	// The null parent keeps these classes from being shared with the test's own loader, so static
	// state such as the stub's target block, op flag and world starts fresh in each run.
	try (URLClassLoader loader = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null))
	{
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(caught, true, "UTF-8"));
		// These arguments place anvils at 1,64,1 and 2,64,2 only; any other block, such as 3,64,3,
		// stays AIR.
		loader.loadClass("ExampleServer").getMethod("main", String[].class).invoke(null, (Object)"1 64 1 2 64 2".split(" "));
	}
	finally
	{
		System.setIn(in);
		System.setOut(out);
	}
	// Each "§" and the one character after it are dropped, and line separators become "\n" so the
	// expected strings work on any platform.
	return caught.toString("UTF-8").replaceAll("§.", "").replace(NL, "\n");
}

private static String saved() throws Exception { return new String(Files.readAllBytes(ANVILS), "UTF-8"); }

@Test
public void toggleAddsRemovesListsAndSaves() throws Exception
{
	// Toggling 1,64,1 three times sets, removes and sets it again, so it ends listed; 2,64,2 is
	// added; 3,64,3 is AIR and gets the "not an anvil" answer.
	String out = run("ua list\nlook 1 64 1\n/ua toggle\n/ua toggle\n/ua toggle\nlook 2 64 2\n/ua toggle\nlook 3 64 3\n/ua toggle\nua list\n");
	assertTrue(out.contains("[UA] There are not unbreakable anvils yet."));
	assertTrue(out.contains("set at [1,64,1@world]\n[UA] Unbreakable anvil removed\n[UA] Unbreakable anvil set at [1,64,1@world]\n"));
	assertTrue(out.contains("You are not looking at an anvil!\n[UA] List of all unbreakable anvils:\n[UA] 1,64,1@world\n[UA] 2,64,2@world\n"));
	assertEquals("world 1 64 1"+NL+"world 2 64 2", saved());
}

@Test
public void enableLoadsOnlyAnvilsStillThere() throws Exception
{
	Files.createDirectories(ANVILS.getParent());
	// The test expects only the first of these six lines to survive the load and the save on
	// disable.
	Files.write(ANVILS, "world 1 64 1\nworld 1 64\nnether 2 64 2\nworld 3 64 3\nworld 2 64 2\nworld 2 64 2\n".getBytes("UTF-8"));
	assertTrue(run("ua list\n").contains("anvils:\n[UA] 1,64,1@world\n[UA] Unbreakable Anvils-1.0.0 disabled! :(\n"));
	assertEquals("world 1 64 1", saved());
}

@Test
public void useBreaksPlainAnvilsButNeverListedOnes() throws Exception
{
	// The listed anvil reads damage 4 after each of its three uses. The plain anvil goes 4, then
	// 8, then AIR 0. The output's last four lines are the third listed use and the three plain
	// ones.
	String out = run("look 1 64 1\n/ua toggle\nuse\nuse\nuse\nlook 2 64 2\nuse\nuse\nuse\n");
	assertTrue(out.endsWith("ANVIL damage 4\nANVIL damage 4\nANVIL damage 8\nAIR damage 0\n[UA] Unbreakable Anvils-1.0.0 disabled! :(\n"));
}

@Test
public void answersHelpUnknownNoSubcommandAndNonAdmins() throws Exception
{
	String version = "[UA] Using version: Unbreakable Anvils-1.0.0 by Ironhand77.\n";
	// "deop" prints nothing but makes Steve's later hasPermission calls false. The target is still
	// the AIR block at 0,0,0, yet the expected text holds no "not looking at an anvil" line.
	assertEquals("[UA] Unbreakable Anvils-1.0.0 enabled! :)\n"+version
		+"[UA] Please type \"/ua toggle\" to add/remove an unbreakable anvil\n"
		+"[UA] Please type \"/ua list\" to get the list of unbreakable anvils created\n"
		+"[UA] Please type \"/ua help\" to get this guide (Captain Obvious)\n"
		+"[UA] Comando non trovato. Digita \"/ua help\"\n[UA] Please type \"/ua help\"\n"+version
		+"[UA] Unbreakable Anvils-1.0.0 disabled! :(\n", run("/ua version\n/ua help\n/ua foo\n/ua\ndeop\n/ua toggle\n"));
}

}
