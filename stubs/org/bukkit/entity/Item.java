// Bukkit stand-in: a dropped item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A concrete class here, whereas Bukkit's Item is an interface.
 */
public class Item{
	private ItemStack itemStack;
	public Item(ItemStack itemStack){
		this.itemStack = itemStack;
	}
	public ItemStack getItemStack(){
		return itemStack;
	}
}
