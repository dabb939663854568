/*
 * Plugin entry point that keeps the join/leave settings in static fields shared with the listener
 * and command classes. The YAML file is first read when the class initializes. onEnable then adds
 * defaults, writes the file back with a header and caches the three values. Only after that does
 * it register the listeners and the jal executor, so handlers never read unset messages.
 * reloadJoinAndLeaveConfig rereads the same file into the same static configuration and refreshes
 * the cache.
 */
package de.altafen.joinandleave.main;

import de.altafen.joinandleave.commands.CmdJal;
import de.altafen.joinandleave.events.EventJoin;
import de.altafen.joinandleave.events.EventLeave;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Ends in gray, so text appended after the prefix is gray unless it sets its own color.
	 */
	public static final String PREFIX = (ChatColor.DARK_GRAY + "[" + ChatColor.RED + "JoinAndLeave" + ChatColor.DARK_GRAY + "] ") + ChatColor.GRAY;
	
	private static String joinMessage;
	private static String leaveMessage;
	/**
	 * This initial true is overwritten in configureConfig before any listener is registered.
	 */
	private static boolean specialOpJoin = true;

	/**
	 * The relative path resolves against the server process's working directory, not the plugin's
	 * data folder.
	 */
	private static final File CONFIG_FILE = new File("plugins/JoinAndLeave", "config.yml");

	/**
	 * Loaded once at class initialization, before onEnable. A missing file gives an empty
	 * configuration that the defaults then fill.
	 */
	private static YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(CONFIG_FILE);

	@Override
	public void onEnable() {
		System.out.println("[JoinAndLeave] Plugin was enabled.");
		
		configureConfig();
		
		registerEvents();
		registerCommands();
		
		super.onEnable();
	}

	@Override
	public void onDisable() {
		System.out.println("[JoinAndLeave] Plugin was disabled.");
		super.onDisable();
	}
	
	@Override
	public void onLoad() {
		System.out.println("[JoinAndLeave] Plugin was loaded.");
		super.onLoad();
	}
	
	private void configureConfig() {
		yamlConfiguration.addDefault("join", "&7%player% &ajoined the game");
		yamlConfiguration.addDefault("leave", "&7%player% &cleave the game");
		yamlConfiguration.addDefault("specialOpJoin", true);

		// With copyDefaults, save writes only the keys missing from the file and keeps existing
		// values, so user edits survive restarts.
		yamlConfiguration.options().copyDefaults(true);
		yamlConfiguration.options().header("JoinAndLeave\nPlugin by ExampleAuthor\n\njoin: the playerjoinmessage\nleave: the playerleavemessage\nspecialOpJoin: if an operator join, you listen a sound\n\nplaceholder:\n%player%: playername\n%display%: playerdisplay-name\n%uuid%: player-uuid\n%motd%: motto of the day");

		try {
			// A failed save is only printed. The values below still come from memory, so the
			// defaults apply for this run.
			yamlConfiguration.save(CONFIG_FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Values are cached in static fields, so edits to the file take effect only after
		// reloadJoinAndLeaveConfig.
		joinMessage = yamlConfiguration.getString("join");
		leaveMessage = yamlConfiguration.getString("leave");
		specialOpJoin = yamlConfiguration.getBoolean("specialOpJoin");
	}
	
	public static boolean isSpecialOpJoin() {
		return specialOpJoin;
	}
	
	public static String getJoinMessage() {
		return joinMessage;
	}
	
	public static String getLeaveMessage() {
		return leaveMessage;
	}
	
	private void registerEvents() {
		getServer().getPluginManager().registerEvents(new EventJoin(this), this);
		getServer().getPluginManager().registerEvents(new EventLeave(this), this);
	}
	
	private void registerCommands() {
		getCommand("Jal").setExecutor(new CmdJal(this));
	}
	
	public static void reloadJoinAndLeaveConfig() {
		try {
			yamlConfiguration.load(CONFIG_FILE);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}

		// Defaults stay registered, so a key deleted from the file falls back to its default here.
		joinMessage = yamlConfiguration.getString("join");
		leaveMessage = yamlConfiguration.getString("leave");
		specialOpJoin = yamlConfiguration.getBoolean("specialOpJoin");
	}
	
}
