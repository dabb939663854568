// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

	private Server server;

	public void init(Server server) {
		this.server = server;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		// Returns the command of that name whatever plugin declared it; Bukkit returns only
		// commands this plugin owns.
		return server.getPluginCommand(name);
	}

}
