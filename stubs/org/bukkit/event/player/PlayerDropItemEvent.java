// Bukkit stand-in: a player drops an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent{
	private Player player;
	private Item item;
	private boolean cancelled;
	/**
	 * Wraps the stack in a new Item, whereas Bukkit's constructor takes the dropped Item entity
	 * itself.
	 */
	public PlayerDropItemEvent(Player player, ItemStack item){
		this.player = player;
		this.item = new Item(item);
	}
	public Player getPlayer(){
		return player;
	}
	public Item getItemDrop(){
		return item;
	}
	public boolean isCancelled(){
		return cancelled;
	}
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
