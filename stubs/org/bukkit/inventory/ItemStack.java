// Bukkit stand-in: an item.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	private Material type;
	private short data;
	private ItemMeta itemMeta;
	public ItemStack(Material type, int data, String name, List<String> lore, String... enchants){
		this.type = type;
		this.data = (short)data;
		itemMeta = new ItemMeta(name, lore, enchants);
	}
	public Material getType(){
		return type;
	}
	public short getDurability(){
		return data;
	}
	/**
	 * Returns the same meta object on every call, so edits stick; Bukkit returns a copy that needs
	 * setItemMeta.
	 */
	public ItemMeta getItemMeta(){
		return itemMeta;
	}
}
