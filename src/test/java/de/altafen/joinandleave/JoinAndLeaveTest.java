/*
 * Drives the plugin end to end through the stub server: it is loaded once against a prepared
 * config file, and each test feeds console lines to the shared server and checks the captured
 * output. run clears the capture buffer first, players stay online across tests, and some tests
 * rewrite the config file.
 */
package de.altafen.joinandleave;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.runners.MethodSorters;

/** The tests that edit the config file come last by name, after those that read it as enabled. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JoinAndLeaveTest {

	private static final File CONFIG = new File("plugins/JoinAndLeave/config.yml");
	private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();
	private static final Server SERVER = new Server();
	private static String enabled;

	@BeforeClass
	public static void enable() throws Exception {
		CONFIG.getParentFile().mkdirs();
		configure("join: '&a%player% %display% %uuid% %motd%'");
		SERVER.load(new File("classes"));
		// Read after load, as enabling rewrites the file; output is captured only from here on.
		enabled = new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8");
		System.setOut(new PrintStream(CONSOLE, true, "UTF-8"));
	}

	private static void configure(String yaml) throws Exception {
		Files.write(CONFIG.toPath(), yaml.getBytes("UTF-8"));
	}

	private static String run(String... lines) throws Exception {
		CONSOLE.reset();
		for (String line : lines) {
			SERVER.run(line);
		}
		return CONSOLE.toString("UTF-8");
	}

	@Test
	public void enableWritesHeaderAndDefaultsAndKeepsValues() {
		assertTrue(enabled.startsWith("# JoinAndLeave\n"));
		// The preset join text survives, while the missing keys are appended with their defaults.
		assertTrue(enabled.endsWith("\njoin: '&a%player% %display% %uuid% %motd%'\nleave: '&7%player% &cleave the game'\nspecialOpJoin: true\n"));
	}

	@Test
	public void joinFillsPlaceholdersAndColours() throws Exception {
		// &a becomes §a, %player% and %display% both give Al in the stub, and %uuid% matches any
		// 36-character UUID.
		assertTrue(run("join Al").matches("§aAl Al [0-9a-f-]{36} " + SERVER.getMotd() + "\n"));
	}

	@Test
	public void operatorJoinPlaysLevelUpToEveryone() throws Exception {
		assertFalse(run("join Cy").contains("hears"));
		String out = run("join Di op");
		assertTrue(out.contains("[Cy] hears LEVEL_UP") && out.contains("[Di] hears LEVEL_UP"));
		configure(enabled.replace("specialOpJoin: true", "specialOpJoin: false"));
		// Di joined as an operator, so the reload applies and Ed's operator join stays silent.
		assertFalse(run("Di /jal reload", "join Ed op").contains("hears"));
	}

	@Test
	public void leaveFillsPlaceholdersAndColours() throws Exception {
		assertTrue(run("join Lea", "quit Lea").endsWith("\n§7Lea §cleave the game\n"));
	}

	@Test
	public void jalAnswersPlayersOnly() throws Exception {
		String info = run("join Gus", "Gus /jal");
		assertTrue(info.endsWith("example/ )\n"));
		// The whole info output ends the bare /jal output, so both print the same.
		assertTrue(info.endsWith(run("Gus /jal info")));
		assertTrue(run("Gus /jal help").contains("/jal reload - reload"));
		assertTrue(run("Gus /jal what").contains("This argument doesent exist"));
		// Lines starting with / come from the console, which gets no reply at all.
		assertEquals("", run("/jal", "/jal help", "/jal config"));
	}

	@Test
	public void configIsShownToOperatorsOnly() throws Exception {
		assertTrue(run("join Hal op", "Hal /jal config").endsWith("%motd%\nLeave: &7%player% &cleave the game\nSpecialOpJoin: true\n"));
		assertTrue(run("join Ivy", "Ivy /jal config").endsWith("You dont have the permission.\n"));
	}

	@Test
	public void reloadTakesTheEditedFileForOperatorsOnly() throws Exception {
		run("join Jo", "join Kim op");
		configure("join: '%player% is back'");
		// Jo is no operator: the reload is refused, and Lou still gets the old format.
		assertTrue(run("Jo /jal reload", "join Lou").contains("permission.\n§aLou Lou "));
		assertTrue(run("Kim /jal reload", "join Max").endsWith("\nMax is back\n"));
		configure("join: [");
		// Unparsable YAML keeps the previously loaded message.
		assertTrue(run("Kim /jal reload", "join Ned").endsWith("\nNed is back\n"));
	}

}
