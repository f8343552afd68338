// Bukkit stand-in: a plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	public void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}
	public Server getServer(){
		return server;
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public FileConfiguration getConfig(){
		// Null until reloadConfig runs, whereas Bukkit loads config.yml on the first call.
		return config;
	}
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()){
			try{
				// No data folder is created first, unlike Bukkit.
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}catch(IOException e){
				throw new RuntimeException(e);
			}
		}
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
