/*
 * Handles the jal command for players. With no argument or "info" it prints a credit line, and
 * "help" lists the subcommands. "reload" and "config" require operator status: the first rereads
 * the YAML file through Main's static reload, and the second prints the cached join, leave and
 * op-sound settings. The method always returns true, so the server never adds the command's usage
 * text.
 */
package de.altafen.joinandleave.commands;

import de.altafen.joinandleave.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdJal implements CommandExecutor {

	Main main;

	public CmdJal(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders fall through to the final return with no reply.
		if (sender instanceof Player) {
			if (cmd.getName().equalsIgnoreCase("jal")) {
				final Player p = (Player) sender;

				if (args.length == 0) {
					p.sendMessage(Main.PREFIX + "JoinAndLeave was developed by " + ChatColor.GREEN + "ExampleAuthor ( https://author.example/ )");
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (p.isOp()) {
						// The confirmation is sent before reloading, so it appears even when
						// loading fails and only a stack trace is printed.
						p.sendMessage(Main.PREFIX + "JoinAndLeave is reloaded.");
						Main.reloadJoinAndLeaveConfig();
					} else {
						p.sendMessage(Main.PREFIX + ChatColor.RED + "You dont have the permission.");
					}
				} else if (args[0].equalsIgnoreCase("config")) {
					if (p.isOp()) {
						p.sendMessage(ChatColor.GREEN + "Config:");
						// These are Main's cached values, so file edits that have not been
						// reloaded are not shown here.
						p.sendMessage(ChatColor.GRAY + "Join: " + Main.getJoinMessage() +"\nLeave: " + Main.getLeaveMessage() + "\nSpecialOpJoin: " + Main.isSpecialOpJoin());
					} else {
						p.sendMessage(Main.PREFIX + ChatColor.RED + "You dont have the permission.");
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					p.sendMessage(ChatColor.GREEN + "Help:" + ChatColor.GRAY + "\n/jal info - see details about the developer\n/jal reload - reload the plugin\n/jal config - see all fiels in the config");
				} else if (args[0].equalsIgnoreCase("info")) {
					p.sendMessage(Main.PREFIX + "JoinAndLeave was developed by " + ChatColor.GREEN + "ExampleAuthor ( https://author.example/ )");
				} else {
					p.sendMessage(Main.PREFIX + ChatColor.DARK_RED + "This argument doesent exist");
				}
			}
		}
		return true;
	}

}
