// Bukkit stand-in: a YAML configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	protected Map<String, Object> map = new LinkedHashMap<String, Object>();
	private Object get(String path){
		Object value = map;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<String, Object>)value).get(key) : null;
		}
		return value;
	}
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for(int i = 0; i < keys.length-1; i++){
			if(!(section.get(keys[i]) instanceof Map)){
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>)section.get(keys[i]);
		}
		section.put(keys[keys.length-1], value);
	}
	public boolean isSet(String path){
		return get(path) != null;
	}
	public String getString(String path){
		return getString(path, null);
	}
	public String getString(String path, String def){
		return get(path) == null ? def : get(path).toString();
	}
	public boolean getBoolean(String path){
		return getBoolean(path, false);
	}
	public boolean getBoolean(String path, boolean def){
		return get(path) instanceof Boolean ? (Boolean)get(path) : def;
	}
	public int getInt(String path){
		return getInt(path, 0);
	}
	public int getInt(String path, int def){
		return get(path) instanceof Number ? ((Number)get(path)).intValue() : def;
	}
	public List<String> getStringList(String path){
		// Returns the raw list, whereas Bukkit turns numbers and booleans in it into strings.
		return get(path) instanceof List ? (List<String>)get(path) : new ArrayList<String>();
	}
	public FileConfiguration options(){
		return this;
	}
	/**
	 * A no-op, since this stub keeps no defaults; Bukkit copies defaults into the values.
	 */
	public FileConfiguration copyDefaults(boolean value){
		return this;
	}
	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(map).getBytes("UTF-8"));
	}
}
