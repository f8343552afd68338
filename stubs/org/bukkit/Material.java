// Bukkit stand-in: item types.
package org.bukkit;

public enum Material{
	/**
	 * This stub has only three constants, while Bukkit lists every item type.
	 */
	BOW, DIAMOND_SWORD, DIRT
}
