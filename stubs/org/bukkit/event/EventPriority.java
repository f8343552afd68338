// Bukkit stand-in: event priorities.
package org.bukkit.event;

public enum EventPriority{
	/**
	 * Only two levels here; Bukkit also has LOWEST, LOW, HIGH and MONITOR.
	 */
	NORMAL, HIGHEST
}
