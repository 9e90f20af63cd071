package com.gmail.poikilotherm383;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class JustSpawn extends JavaPlugin {
	
	@Override
	public void onEnable() { // Happens when server starts ("On Enable")
		PluginDescriptionFile pdFile = Bukkit.getPluginManager().getPlugin("JustSpawn").getDescription(); // Get properties from plugin.yml
		getLogger().info("JustSpawn version " + pdFile.getVersion() + " has been enabled."); // Log that the plugin is enabled (Version from plugin.yml)
	}
	
	@Override
	public void onDisable() { // Happens when server stops ("On Disable")
		getLogger().info("JustSpawn has been disabled.");
		// Writes whatever the in-memory config holds when the plugin stops.
		saveConfig(); // Save config.yml file
	}
	
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("spawn")) { // Check if command is "spawn"
			if(args.length == 0) { // Check if there are zero arguments
				if(sender instanceof Player) { // Check if sender is a player
					
					if(sender.hasPermission("js.spawn")) { // Check if sender has permission to teleport themselves to spawn
						Location loc = ((Player) sender).getWorld().getSpawnLocation(); // Get world spawn location
						// One pitch and yaw pair is shared by every world, so the last /setspawn
						// in any world sets the facing for all of them.
						float pitch = (float)this.getPitch();
						float yaw = (float)this.getYaw();
						loc.setPitch(pitch);
						loc.setYaw(yaw);
						((Player) sender).teleport(loc); // Teleports the player to spawn
					} else { // Player does not have permission
						sender.sendMessage(ChatColor.RED + "You don't have permission to perform this action."); // Permission argument not met
					}
				}
				else { // Sender is not a player
					sender.sendMessage(ChatColor.RED + "You must be a player to perform this action."); // Inform the sender that only players can do this
				}
			} else if(args.length == 1) { // Check if there is only one argument: e.g.: "/spawn player2"
				if(sender.hasPermission("js.spawn.other")) { // Check if sender has permission to teleport other players to spawn
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null) { // Player is not online
						sender.sendMessage(ChatColor.RED + "Player " + ChatColor.AQUA + args[0] + ChatColor.RED + " is not online."); // Player is not online
					} else {
						Location loc = target.getWorld().getSpawnLocation(); // Set loc to world spawn location
						float pitch = (float)this.getPitch();
						float yaw = (float)this.getYaw();
						loc.setPitch(pitch);
						loc.setYaw(yaw);
						target.teleport(loc); // Teleport the target to spawn
						sender.sendMessage(ChatColor.BLUE + "Player " + ChatColor.AQUA + args[0] + ChatColor.BLUE + " has been teleported to spawn."); // Notify the sender that the command was successful
					}
				} else { // Sender does not have permission
					sender.sendMessage(ChatColor.RED + "You don't have permission to perform this action."); // Inform the sender of missing permission
				}
			} else if(args.length > 1) { // >= 2 arguments
				sender.sendMessage(ChatColor.RED + "Too many arguments."); // Send the sender an error message to inform them that they do not have the correct argument(s)
			}
		} else if(cmd.getName().equalsIgnoreCase("setspawn")) { // Check if command is "setspawn"
			if(args.length == 0) { // Check if there are zero arguments
				if(sender instanceof Player) { // Check if sender is a player
					if(sender.hasPermission("js.set")) { // Check if sender has permission to set world spawn location
						Player sender_p = (Player) sender;
						// The floor gives the block the player stands in, so -3.6 becomes -4 while
						// 3.6 becomes 3.
						int X = (int)Math.floor(sender_p.getLocation().getX()); // Getting the player's X position
						int Y = (int)Math.floor(sender_p.getLocation().getY()); // Getting the player's Y position
						int Z = (int)Math.floor(sender_p.getLocation().getZ()); // Getting the player's Z position
						// The direction is saved before the spawn is set, so a failure afterwards
						// still leaves the new facing stored.
						this.saveDirection(sender_p.getLocation().getPitch(), sender_p.getLocation().getYaw()); // Save direction (yaw/pitch) to file
						
						sender_p.getWorld().setSpawnLocation(X,Y,Z); // Set the spawn location to the player's location
						sender.sendMessage(ChatColor.BLUE + "World " + ChatColor.GREEN + sender_p.getWorld().getName().toString() + "'s " + ChatColor.BLUE + "spawn has been set to " + ChatColor.AQUA + X + ChatColor.BLUE + ", " + ChatColor.AQUA + Y + ChatColor.BLUE + ", " + ChatColor.AQUA + Z + ChatColor.BLUE + ".");
					}
					else {
						sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action.");
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "You must be a player to perform this action.");
				}
			} else if(args.length == 4) { // Check if there are four arguments
				if(sender.hasPermission("js.set")) { // Check if sender has permission
					// All three checks must pass before any parse, so the parseInt calls below
					// cannot throw.
					if((isInt(args[1]) == true) && (isInt(args[2]) == true) && (isInt(args[3]) == true)) { // Check if args 1, 2, 3 are int
						int X = (Integer.parseInt(args[1])); // Parse arg 1 (X)
						int Y = (Integer.parseInt(args[2])); // Parse arg 2 (Y)
						int Z = (Integer.parseInt(args[3])); // Parse arg 3 (Z)
						// This form sets only coordinates, so the previously saved pitch and yaw
						// stay in effect.
						try {
							// getWorld returns null for an unknown name, and calling
							// setSpawnLocation on that null is what reaches the catch below.
							Bukkit.getWorld(args[0]).setSpawnLocation(X,Y,Z); // Set world spawn location
							sender.sendMessage(ChatColor.BLUE + "World " + ChatColor.GREEN + args[0] + "'s " + ChatColor.BLUE + "spawn has been set to " + ChatColor.AQUA + X + ChatColor.BLUE + ", " + ChatColor.AQUA + Y + ChatColor.BLUE + ", " + ChatColor.AQUA + Z + ChatColor.BLUE + ".");
						} catch (NullPointerException e) { // World does not exist
							getLogger().severe("A player attempted to set the spawn location of a nonexistant world."); // Log the attempt
							e.printStackTrace(); // Print error for troubleshooting
							sender.sendMessage(ChatColor.RED + "Invalid world name."); // Inform player of incorrect name
						}
					}
					else {
						sender.sendMessage(ChatColor.RED + "Arguments 2, 3, and 4 must be integers."); // At least one coordinate is not an integer
					}
				}
				else { // Perms
					sender.sendMessage(ChatColor.RED + "You don't have permission to perform this action."); // Permission
				}
			} else if(args.length == 1) { // Check if there is one argument
				if(sender.hasPermission("js.set")) { // Check if sender has the permission
					// Only the target's position and facing are used, so the spawn moves to that
					// player's world, not the sender's.
					Player target = Bukkit.getServer().getPlayer(args[0]); // Get player
					if(target == null) { // Check if the player exists
						sender.sendMessage(ChatColor.RED + "Player " + ChatColor.AQUA + args[0] + ChatColor.RED + " is not online."); // Notify the sender that the player either does not exist, or they are not online
					} else { // Player does exist
						int X = (int)Math.floor(target.getLocation().getX()); // Getting the player's X position
						int Y = (int)Math.floor(target.getLocation().getY()); // Getting the player's Y position
						int Z = (int)Math.floor(target.getLocation().getZ()); // Getting the player's Z position
						this.saveDirection(target.getLocation().getPitch(), target.getLocation().getYaw()); // Save direction (yaw/pitch) to file
						target.getWorld().setSpawnLocation(X,Y,Z); // Set world spawn location
						sender.sendMessage(ChatColor.BLUE + "World " + ChatColor.GREEN + target.getWorld().getName().toString() + "'s " + ChatColor.BLUE + "spawn has been set to " + ChatColor.AQUA + X + ChatColor.BLUE + ", " + ChatColor.AQUA + Y + ChatColor.BLUE + ", " + ChatColor.AQUA + Z + ChatColor.BLUE + "."); // Notify the sender
					}
				} else { // Permission
					sender.sendMessage(ChatColor.RED + "You don't have permission to perform this action."); // Inform the sender of missing permission
				}
			} else { // Incorrect range of arguments
				sender.sendMessage(ChatColor.RED + "Incorrect number of arguments.");
			}
		}
		// Returning true on every path keeps Bukkit from also printing the command's usage text
		// from plugin.yml.
		return true;
	}
	
	/**
	 * This method returns a boolean response to a query asking if the argument is an integer, or not.
	 * @param s - The string to check as an Integer
	 * @return True if the String is an integer, or false if the String is not.
	 */
	public static boolean isInt(String s) {
	    // Values outside the int range, such as 3000000000, also throw and return false, while a
	    // leading sign such as "+5" or "-5" parses.
	    try {
	        Integer.parseInt(s);
	        return true;
	    } catch (NumberFormatException nfe) {
	        return false;
	    }
	}
	
	/**
	 * This method saves the pitch and yaw to the config file 
	 * @param pitch - The pitch to save
	 * @param yaw - The yaw to save
	 */
	public void saveDirection(float pitch, float yaw) {
		this.getConfig().set("pitch", pitch);
		this.getConfig().set("yaw", yaw);
		// Saving must come before the reload, because reloadConfig replaces the in-memory values
		// with the file's and would drop unsaved ones.
		this.saveConfig();
		this.reloadConfig();
	}
	
	public double getPitch() {
		// getDouble reads the saved value back as it was saved, so 12.7 stays 12.7, and a
		// missing key yields 0.
		return this.getConfig().getDouble("pitch");
	}
	
	public double getYaw() {
		return this.getConfig().getDouble("yaw");
	}
}
