/*
 * Replaces the quit message with the configured leave template, using the same placeholder and &
 * substitutions in the same order as the join handler.
 */
package de.altafen.joinandleave.events;

import de.altafen.joinandleave.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventLeave implements Listener {

	private Main main;
	
	public EventLeave(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		e.setQuitMessage(Main.getLeaveMessage().replace("%player%", e.getPlayer().getName()).replace("&", "§").replace("%display%", e.getPlayer().getDisplayName()).replace("%uuid%", e.getPlayer().getUniqueId().toString()).replace("%motd%", main.getServer().getMotd()));
	}
	
}
