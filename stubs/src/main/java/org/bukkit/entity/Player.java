// Stand-in for Bukkit's Player; what it is sent or hears is printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		super.sendMessage("[" + name + "] " + message);
	}

	public Object getLocation() {
		// Always null here, where Bukkit gives the player's current location.
		return null;
	}

	public void playSound(Object location, Sound sound, float volume, float pitch) {
		sendMessage("hears " + sound);
	}

}
