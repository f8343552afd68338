// Bukkit stand-in: the server, running the plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private JavaPlugin plugin;
	private Listener listener;
	public Server(File pluginsFolder) throws Exception{
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin)Class.forName(description.get("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
	}
	public Server getPluginManager(){
		return this;
	}
	public void registerEvents(Listener listener, JavaPlugin plugin){
		// Keeps only the last listener given, whereas Bukkit keeps every registered listener.
		this.listener = listener;
	}
	public <T> T callEvent(T event) throws Exception{
		// Handlers run in reflection order with priority ignored, unlike Bukkit, which orders them
		// by EventPriority.
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event) && !(method.getAnnotation(EventHandler.class).ignoreCancelled() && ((PlayerDropItemEvent)event).isCancelled())){
				method.invoke(listener, event);
			}
		}
		return event;
	}
	public boolean drop(Player player, ItemStack item) throws Exception{
		return !callEvent(new PlayerDropItemEvent(player, item)).isCancelled();
	}
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("target/plugins"));
		Player player = new Player("Steve", "antidrop.use", "antidrop.toggle");
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 0, null, null);
		server.callEvent(new PlayerJoinEvent(player));
		System.out.println("Drops go through: "+server.drop(player, sword)+", "+server.drop(player, sword));
		server.dispatchCommand(player, "antidrop");
		System.out.println("After /antidrop: "+server.drop(player, sword));
	}
}
