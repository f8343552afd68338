/*
 * Keeps players.yml in the plugin's data folder together with its parsed YAML, which is loaded on
 * the first getConfig call or on reloadConfig. saveConfig writes the contents back and prints an
 * IOException rather than throwing it; saveConfigDefaults saves only when the file is missing.
 */
package org.calbetor.antidrop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayersConfig{
	
	private File file;
	
	private FileConfiguration config;
	
	public PlayersConfig(ADMain plugin){
		file = new File(plugin.getDataFolder(), "players.yml");
	}
	
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig(){
		config = YamlConfiguration.loadConfiguration(file);
	}
	public void saveConfig(){
		try{
			getConfig().save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	public void saveConfigDefaults(){
		if(!file.exists()){
			saveConfig();
		}
	}
	
}
