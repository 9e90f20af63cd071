/*
 * Bukkit plugin that logs on enable and disable and handles two commands, matched by name ignoring
 * case. "explode" lets an op create a power-10 explosion at their own position, or at a named
 * online player's position. "boomwalk" lets any player spawn a primed TNT at their feet. Failure
 * branches send a message and return false, which makes Bukkit also show the command's usage text.
 */
package com.gmail.poikilotherm383;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Splodie extends JavaPlugin {

    @Override
    public void onEnable() {
        getLogger().info("'Splodie is starting up!");
    }

    @Override
    public void onDisable() {
        getLogger().info("'Splodie is shutting down!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // If no arguments, explode sender.
        if (cmd.getName().equalsIgnoreCase("explode")) {
            // With no arguments the sender is the target, so they must be a player to have a
            // location.
            if (args.length < 1) { 
        	if (sender instanceof Player) {
                    Player p = (Player)sender;
                    
                    if (sender.isOp()) {
                        sender.sendMessage("Boom!");
                        float explosionPower = 10;
                        Location loc = p.getLocation();
                        p.getWorld().createExplosion(loc, explosionPower);
                        return true;
                    } else {
                        sender.sendMessage("You must be an op to use this command.");
                        return false;
                    }
                    
                } else {
                    sender.sendMessage("You must be a player");
                    return false;
                }
	    }
            
            //else explode the target.
	    Player target = Bukkit.getServer().getPlayer(args[0]);
	    // A null result means no online player matched the name.
	    if (target == null) {
		sender.sendMessage(args[0] + " is not online.");
		return false;
	    }
            
            // The op check comes after the lookup, so a non-op naming an offline player gets the
            // "not online" message, not the op message.
            if (sender.isOp()) {
                sender.sendMessage("Boom! " + args[0] + " has been exploded!");
                float explosionPower = 10;
                Location loc = target.getLocation();
                target.getWorld().createExplosion(loc, explosionPower);
                return true;
            } else {
                sender.sendMessage("You must be an op to use this command.");
                return false;
            }
        }
        
        if (cmd.getName().equalsIgnoreCase("boomwalk")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;

                sender.sendMessage("Boomwalking has been enabled!");
                // Spawns one primed TNT at the sender's current position; unlike explode, no op
                // check applies.
                p.getWorld().spawnEntity(p.getLocation(), EntityType.PRIMED_TNT);
                
                return true;
            } else {
                sender.sendMessage("You must be a player.");
                return false;
            }
        }
        // Other command names fall through here and report success.
        return true;
    }

}
