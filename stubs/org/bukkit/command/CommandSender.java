// Bukkit stand-in: a command sender.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandSender{
	public List<String> messages = new ArrayList<String>();
	protected String name;
	private List<String> permissions;
	public CommandSender(String name, String... permissions){
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}
	/**
	 * Checks only the names given, unlike Bukkit, which also applies op status and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public void sendMessage(String message){
		messages.add(message);
		System.out.println(name+": "+message);
	}
}
