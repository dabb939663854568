/*
 * Rewrites each join message from the configured template. It substitutes the player's name,
 * display name, UUID and the server MOTD, and turns & into the § color prefix. When an operator
 * joins and specialOpJoin is on, it plays a level-up sound to everyone online.
 */
package de.altafen.joinandleave.events;

import de.altafen.joinandleave.main.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventJoin implements Listener {

	Main main;
	
	public EventJoin(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Because & is replaced after %player% but before %display%, an & inside the name becomes
		// § while one inside the display name is kept.
		e.setJoinMessage(Main.getJoinMessage().replace("%player%", e.getPlayer().getName()).replace("&", "§").replace("%display%", e.getPlayer().getDisplayName()).replace("%uuid%", e.getPlayer().getUniqueId().toString()).replace("%motd%", main.getServer().getMotd()));
		if (e.getPlayer().isOp()) {
			if (Main.isSpecialOpJoin()) {
				for (Player p : main.getServer().getOnlinePlayers()) {
					// The sound plays at each listener's own location at volume 1, so every online
					// player hears it.
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1f, 5f);
				}
			}
		}
	}
	
}
