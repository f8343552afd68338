// Bukkit stand-in: an enchantment.
package org.bukkit.enchantments;

public class Enchantment{
	private String name;
	public Enchantment(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
}
