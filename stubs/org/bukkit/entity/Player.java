// Bukkit stand-in: a player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender{
	public Player(String name, String... permissions){
		super(name, permissions);
	}
	public UUID getUniqueId(){
		// Derived from the name bytes here, whereas Bukkit returns the player's stored UUID.
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
}
