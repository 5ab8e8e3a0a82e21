/*
 * Handles the /previous, /gatp and /report commands for players. /previous teleports to the last
 * spot the player listener flagged, /gatp teleports within the sender's current world to typed
 * coordinates, and /report alerts the world and appends the report to GriefReports.txt. Each
 * branch checks its own permission node through the shared Vault permission handle, and a sender
 * that is not a player gets no reply in any branch. The return value tells Bukkit whether the
 * command was handled, and false makes Bukkit send the command's usage text.
 */
package me.quataren.GriefAlert;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GACommandManager implements CommandExecutor{

	public GriefAlert plugin;
	public GACommandManager(GriefAlert instance){
		plugin = instance;
	}
	/**
	 * Set to the reporter's position on each /report; being static, it is shared by the three
	 * separate executor instances the plugin registers.
	 */
	static Location reportedcrimesite = null;
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(commandLabel.equalsIgnoreCase("previous"))
		{
			if(sender instanceof Player)
			{	
			
				Player player = (Player) sender;
			
			    if (GriefAlert.perms.playerHas(player, "griefalert.commands.previous")) {
			    	// This is the location GAPlayerListener stored for the latest flint and steel,
			    	// lava or water event; it stays null until one of those has happened.
			    	if(GAPlayerListener.crimesite != null)
			    	{		     	
			    			player.teleport(GAPlayerListener.crimesite);
			    			sender.sendMessage("[GriefAlert] Teleported to potential scene of crime");
			    	}

			    	else if(GAPlayerListener.crimesite == null)
			    		sender.sendMessage(ChatColor.LIGHT_PURPLE + "[GriefAlert] Could not locate a grief.");		    				
			    }

			    else
			    	sender.sendMessage(ChatColor.RED + "You do not have permission!");	
			}
				
		    
			
			// Every /previous path ends here, so Bukkit never shows usage for it, not even to the
			// console.
			return true;
		} 
		
		if (commandLabel.equalsIgnoreCase("gatp")) {
			// Needs at least three arguments (x, y, z); any extras are ignored. A non-numeric
			// argument sends the usage.
			if(args.length > 2)
			{	
				if(sender instanceof Player)
				{	
					Player player = (Player) sender;
					World myworld = player.getWorld();
					if (GriefAlert.perms.playerHas(player, "griefalert.commands.gatp")){
						try {
							// Arguments parse as doubles, so "100 64 -20.5" lands at x 100.0, y
							// 64.0, z -20.5 in the sender's own world; other worlds cannot be
							// reached this way.
							Location yourlocation = new Location(myworld, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
							player.teleport(yourlocation);
							sender.sendMessage("[GriefAlert] Teleported to coordinates.. Enjoy!");
							return true;
						} catch (NumberFormatException e) {
							return false;
						}
					}
					else
						sender.sendMessage(ChatColor.RED + "You do not have permission!");
				}
			}

		}	
		
		if (commandLabel.equalsIgnoreCase("report"))
		{
			if(args.length > 0)
			{
				if (sender instanceof Player)
				{
					Player player = (Player) sender;
					World world = player.getWorld();
					if (GriefAlert.perms.playerHas(player, "griefalert.commands.report"))
					{
						reportedcrimesite = player.getLocation();
							
						String message = "";
						// Each argument gets a leading space, so the args lava, at, spawn become "
						// lava at spawn" and the log line reads "<name> Reported: lava at spawn
						// [Near Coordinates] X: ...".
						for(String part: args){
							message = message + " " + part;
						}
						
						String warning = ChatColor.DARK_GREEN +  "[GriefAlert] " + ChatColor.GREEN + player.getName() + " has reported a griefing!";
						String griefreport = player.getName() + " Reported:" + message + " [Near Coordinates] " + "X: " + Integer.toString(reportedcrimesite.getBlockX()) + " Y: " + Integer.toString(reportedcrimesite.getBlockY()) + " Z: " + Integer.toString(reportedcrimesite.getBlockZ());
						String warning2 = ChatColor.DARK_GREEN +  "[GriefAlert] " + ChatColor.GREEN + "Thank you for reporting a crime! We will look into it shortly.";
						// Only players in the reporter's world are told, and the reporter gets the
						// thank-you instead of the warning.
						for(Player p: world.getPlayers())
						{
							if (p != player){p.sendMessage(warning);}
							else{player.sendMessage(warning2);}
						}
						// A failed write only prints to the console; the alert has already gone
						// out and the command still returns true.
						try {
							GAFileWriter.reportprinter(griefreport);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					else 
						sender.sendMessage(ChatColor.RED + "You do not have permission!");
				}		
			}
			else
				sender.sendMessage("usage: /report [message]");
				
			
			
			return true;
		}
		

		// Reached by /gatp when it did not teleport and by any label not handled above.
		return false; 
	}

}
