// Bukkit stand-in: an item's name, enchants and lore.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta{
	private String name;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	public ItemMeta(String name, List<String> lore, String... enchants){
		this.name = name;
		this.lore = lore;
		for(String enchant : enchants){
			this.enchants.put(new Enchantment(enchant.split(":")[0]), Integer.valueOf(enchant.split(":")[1]));
		}
	}
	public boolean hasDisplayName(){
		return name != null;
	}
	public String getDisplayName(){
		return name;
	}
	public void setDisplayName(String name){
		this.name = name;
	}
	public boolean hasEnchants(){
		return !enchants.isEmpty();
	}
	/**
	 * Returns the live map, whereas Bukkit returns an immutable copy of the enchantments.
	 */
	public Map<Enchantment, Integer> getEnchants(){
		return enchants;
	}
	public boolean hasLore(){
		return lore != null;
	}
	public List<String> getLore(){
		return lore;
	}
}
