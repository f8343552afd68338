/*
 * Blocks item drops until a player drops again within "drop-delay" seconds, shown by a warning
 * message first and a confirmation after. Each player's on/off flag is stored in PlayersConfig
 * under "antidrop.<uuid>", seeded on join from "enabled-by-default" and flipped by the /antidrop
 * command. The players map holds the time of each player's last blocked drop, and onDropitem reads
 * and updates it. Item types listed in "applied-items" always go through this timer. Other items
 * go through it only when containsSpecificItem matches them against the "specific-items" section.
 */
package org.calbetor.antidrop;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ADMain extends JavaPlugin implements Listener{
	
	/**
	 * Maps a player to the milliseconds timestamp of their last blocked drop; an entry is removed
	 * only when a drop inside the delay is allowed.
	 */
	private HashMap<Player, Long> players = new HashMap<Player , Long>();
	
	private PlayersConfig playersConfig;
	
	public void onEnable(){
		this.getServer().getPluginManager().registerEvents(this, this);
		playersConfig = new PlayersConfig(this);
		// Copies default values into the players file and writes them out before the main config
		// is prepared.
		playersConfig.getConfig().options().copyDefaults(true);
		playersConfig.saveConfigDefaults();
        reloadConfig();
        
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		reloadConfig();
	}
	
	public String placeholders(String text){
		// Replaces {PREFIX} with the configured prefix, turns & colour codes into section-sign
		// codes, then unescapes Java escapes such as \n in the message.
		return StringEscapeUtils.unescapeJava(ChatColor.translateAlternateColorCodes('&' , text.replace("{PREFIX}", getConfig().getString("prefix"))));
	}
	public String placeholders(String text , String toggled){
		return StringEscapeUtils.unescapeJava(ChatColor.translateAlternateColorCodes('&' , text.replace("{PREFIX}", getConfig().getString("prefix")).replace("{TOGGLED}", toggled)));
	}
	public void togglePlayer(Player p){
		// Flips the stored flag, then saves and reloads so the file and the in-memory copy agree.
		playersConfig.getConfig().set("antidrop."+p.getUniqueId().toString(), !playersConfig.getConfig().getBoolean("antidrop."+p.getUniqueId().toString()));
		playersConfig.saveConfig();
		playersConfig.reloadConfig();
	}
	public String toggled(Player p){
		if(playersConfig.getConfig().getBoolean("antidrop."+p.getUniqueId().toString())){
			return "enabled";
		}else{
			return "disabled";
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// Writes only when no entry exists, so a flag the player toggled is kept across later
		// joins.
		if(!playersConfig.getConfig().isSet("antidrop."+p.getUniqueId().toString())){
			playersConfig.getConfig().set("antidrop."+p.getUniqueId().toString(), getConfig().getBoolean("enabled-by-default"));
			playersConfig.saveConfig();
			playersConfig.reloadConfig();
		}
	}
	
	// The first drop is cancelled; a second drop within "drop-delay" seconds goes through.
	@SuppressWarnings({ "unused", "deprecation" })
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled=true)
	public void onDropitem(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		// Players lacking antidrop.use, or whose flag is false, drop normally; a player with no
		// entry falls back to "enabled-by-default".
		if(!e.getPlayer().hasPermission("antidrop.use") || !playersConfig.getConfig().getBoolean("antidrop."+p.getUniqueId().toString() , getConfig().getBoolean("enabled-by-default"))){
			return;
		}
		// Types not in "applied-items" are guarded only when they match a specific-items entry;
		// anything else drops untouched.
		if(!getConfig().getStringList("applied-items").contains(e.getItemDrop().getItemStack().getType().toString())){
			if(this.containsSpecificItem(e.getItemDrop().getItemStack())){
				if(this.players.containsKey(p)){
					// Elapsed whole seconds, truncated: 2900 ms gives 2, so with drop-delay 3 the
					// drop is allowed.
					int diff = ((int)(System.currentTimeMillis()-this.players.get(p)))/1000;
					if(diff < getConfig().getInt("drop-delay")){
						// Allows the drop and clears the timestamp, so the player's next drop is
						// blocked again.
						e.setCancelled(false);
						this.players.remove(p);
						if(getConfig().isSet("drop-message")){
							e.getPlayer().sendMessage(placeholders(getConfig().getString("drop-message")));
						}
					}else{
						// The delay has run out, so this counts as a fresh first drop: block it
						// and restart the timer.
						e.setCancelled(true);
						if(getConfig().isSet("anti-drop-message")){
							e.getPlayer().sendMessage(placeholders(getConfig().getString("anti-drop-message")));
						}
						this.players.put(p, System.currentTimeMillis());
					}
				}else{
					e.setCancelled(true);
					if(getConfig().isSet("anti-drop-message")){
						e.getPlayer().sendMessage(placeholders(getConfig().getString("anti-drop-message")));
					}
					this.players.put(p, System.currentTimeMillis());
				}
			}
			return;
		}
		
		if(this.players.containsKey(p)){
			int diff = ((int)(System.currentTimeMillis()-this.players.get(p)))/1000;
			if(diff < getConfig().getInt("drop-delay")){
				e.setCancelled(false);
				this.players.remove(p);
				if(getConfig().isSet("drop-message")){
					e.getPlayer().sendMessage(placeholders(getConfig().getString("drop-message")));
				}
			}else{
				e.setCancelled(true);
				if(getConfig().isSet("anti-drop-message")){
					e.getPlayer().sendMessage(placeholders(getConfig().getString("anti-drop-message")));
				}
				this.players.put(p, System.currentTimeMillis());
			}
		}else{
			e.setCancelled(true);
			if(getConfig().isSet("anti-drop-message")){
				e.getPlayer().sendMessage(placeholders(getConfig().getString("anti-drop-message")));
			}
			this.players.put(p, System.currentTimeMillis());
		}
		
	}
	
	public boolean containsSpecificItem(ItemStack item){
		if(getConfig().isSet("specific-items."+item.getType().name())){
			// The data value defaults to the item's own durability, so an entry without "data"
			// matches any durability.
			if(((short)getConfig().getInt("specific-items."+item.getType().name()+".data" , item.getDurability())) == item.getDurability()){
				ItemMeta itemMeta = item.getItemMeta();
				// An item without a custom name is compared as having an empty name.
				if(!itemMeta.hasDisplayName()){
					itemMeta.setDisplayName("");
				}
				// Names are compared with section signs turned into &, so config entries can use &
				// codes; a missing "name" matches any name.
				if(getConfig().getString("specific-items."+item.getType().name()+".name" , itemMeta.getDisplayName().replace('§', '&')).equals(itemMeta.getDisplayName().replace('§', '&'))){
					if(getConfig().isSet("specific-items."+item.getType().name()+".enchants")){
						if(!itemMeta.hasEnchants()){
							return false;
						}
						// Enchantments must match exactly in count, and each must appear as its
						// getName() value and level joined by a colon, such as "NAME:2".
						if(itemMeta.getEnchants().size() != getConfig().getStringList("specific-items."+item.getType().name()+".enchants").size()){
							return false;
						}
						for(Map.Entry<Enchantment, Integer> enchantment : itemMeta.getEnchants().entrySet()){
							if(!getConfig().getStringList("specific-items."+item.getType().name()+".enchants").contains(enchantment.getKey().getName()+":"+enchantment.getValue())){
								return false;
							}
						}
					}
					if(getConfig().isSet("specific-items."+item.getType().name()+".lore")){
						if(!itemMeta.hasLore()){
							return false;
						}
						// Lore must have the same number of lines and each line must appear in the
						// list, but line order is not checked.
						if(itemMeta.getLore().size() != getConfig().getStringList("specific-items."+item.getType().name()+".lore").size()){
							return false;
						}
						for(String line : itemMeta.getLore()){
							if(!getConfig().getStringList("specific-items."+item.getType().name()+".lore").contains(line.replace('§', '&'))){
								return false;
							}
						}
					}
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("antidrop")){
			// "reload" is handled for any sender, including the console, before the player-only
			// toggle below.
			if(args.length > 0){
				if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("antidrop.reload")){
						reloadConfig();
						sender.sendMessage(placeholders("{PREFIX}Configuration reloaded"));
						return true;
					}else{
						sender.sendMessage(placeholders(getConfig().getString("no-permission")));
						return true;
					}
				}
			}
		}
		// Any other use needs a player; a non-player sender gets false, so Bukkit shows the
		// command's usage.
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(cmd.getName().equalsIgnoreCase("antidrop")){
				if(sender.hasPermission("antidrop.toggle")){
					this.togglePlayer(p);
					if(getConfig().isSet("anti-drop-toggled")){
						// Reads the flag after the toggle, so the message reports the new state.
						p.sendMessage(placeholders(getConfig().getString("anti-drop-toggled"),toggled(p)));
					}
				}else{
					sender.sendMessage(placeholders(getConfig().getString("no-permission")));
					return true;
				}
			}
			return true;
		}else{
			return false;
		}
	}
	
}
