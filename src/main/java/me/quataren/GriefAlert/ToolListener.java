package me.quataren.GriefAlert;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Clicked coordinates and search results are kept in fields shared by every player's clicks.
 */
public class ToolListener implements Listener {
	static String mainDirectory = "plugins/GriefAlert";

	public FileReader actionReader = null;
	public FileReader blockReader = null;

	String BLSearchResult = null;
	String ALSearchResult = null;
	
	int RightClickedLocationX;
	int RightClickedLocationY;
	int RightClickedLocationZ;
	int LeftClickedLocationX;
	int LeftClickedLocationY;
	int LeftClickedLocationZ;

	Logger log = Logger.getLogger("minecraft");
	
	// Listen to any and all player interactions with blocks
	@SuppressWarnings("deprecation")
	@EventHandler
	public void ToolClick(PlayerInteractEvent event) throws Exception {
		Player player = event.getPlayer(); // The player who did it
		try {
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK) { // If it was a Right-Click
				// Material.valueOf throws if the configured tool name is not a Material, which the
				// outer catch only prints.
				if (event.getMaterial() != Material.valueOf(GriefAlert.Tool)) { return; } // And if it wasn't with the Griefalert Tool
				if (!GriefAlert.perms.playerHas(player, "griefalert.admin.wand")) { return; } // Check for permission
				// remember where they clicked
				RightClickedLocationX = event.getClickedBlock().getLocation().getBlockX(); 
				RightClickedLocationY = event.getClickedBlock().getLocation().getBlockY();
				RightClickedLocationZ = event.getClickedBlock().getLocation().getBlockZ();

				// go search the flatfile for any logged actions.    
				BlockLogSearch(RightClickedLocationX, RightClickedLocationY, RightClickedLocationZ);
				if (BLSearchResult != null) {// if search returned something, display it.
					player.sendMessage(ChatColor.YELLOW + BLSearchResult);
					// The search methods never clear this field, so it is reset after display;
					// otherwise a later click with no match would repeat this result.
					BLSearchResult = null;
				}
				else{// otherwise, if nothing is logged.
					player.sendMessage(ChatColor.LIGHT_PURPLE + "[GriefAlert] No Information Found!");						
				}
					
			}
			// A right click has already been handled above and returns here.
			if(event.getAction() != Action.LEFT_CLICK_BLOCK) { return; }
			if(event.getMaterial() != Material.valueOf(GriefAlert.Tool)) { return; }
			if(!GriefAlert.perms.playerHas(player, "griefalert.admin.wand")) { return; } // Check for permission
			
				// remember where they punched
				LeftClickedLocationX = event.getClickedBlock().getLocation().getBlockX();
				LeftClickedLocationY = event.getClickedBlock().getLocation().getBlockY();
				LeftClickedLocationZ = event.getClickedBlock().getLocation().getBlockZ();
				// Cancels the punch so the tool click only looks up the log instead of acting on
				// the block.
				event.setCancelled(true);
			
		ActionLogSearch(LeftClickedLocationX, LeftClickedLocationY, LeftClickedLocationZ);// go and search the log
					if (ALSearchResult != null){
						player.sendMessage(ChatColor.YELLOW + ALSearchResult);
						// Reset after display, as with BLSearchResult.
						ALSearchResult = null;
					}
					else{
						player.sendMessage(ChatColor.LIGHT_PURPLE + "[GriefAlert] No Information Found!");
					}
				
				
				
		} catch (Exception ex) { ex.printStackTrace(); }
	}
						
						
	private String BlockLogSearch(int Xcoord, int Ycoord, int Zcoord) throws Exception { //open our log, and search for X:53 Y:63 Z:293 (for example)
	
		// Opened outside the try, so a missing file throws straight to ToolClick's catch and
		// prints a stack trace.
		blockReader = new FileReader(mainDirectory + "/BlockLog.yml"); // Locate Flatfile
		BufferedReader buffbR = new BufferedReader(blockReader); //prep the Flatfile for a buffered read
		String X = Integer.toString(Xcoord);
		String Y = Integer.toString(Ycoord);
		String Z = Integer.toString(Zcoord); // Convert local integers (Xcoord, etc) to string X
		String line; // Remember each line

		try { // while our Flatfile is open for us to use
			// Reading stops at the first empty line as well as at the end of the file, so entries
			// after a blank line are never searched.
			while ((line = buffbR.readLine()) != null && (!line.isEmpty())) { // until we reach the end of the file or an empty line
				// Log lines end with the block's coordinates, so X: 3 matches neither X: 13 nor Z: 55.
				if (line.endsWith("X: " + X + " Y: " + Y + " Z: " + Z)) //if the current line ends with:
					{ BLSearchResult = line; } //remember it; the last match wins
				} //end While
			}
		 catch (Exception e) { e.printStackTrace(); }  // in case of error, spit out the error
		 finally { buffbR.close(); }
		
		return BLSearchResult; 
	}

	private String ActionLogSearch(int Xcoord, int Ycoord, int Zcoord) throws Exception { //open our log, and search for X:53 Y:63 Z:293 (for example)
			
			actionReader = new FileReader(mainDirectory + "/ActionLog.yml"); // Locate Flatfile
			BufferedReader buffaR = new BufferedReader(actionReader); //prep the Flatfile for a buffered read
			String X = Integer.toString(Xcoord);
			String Y = Integer.toString(Ycoord);
			String Z = Integer.toString(Zcoord); // Convert local integers (Xcoord, etc) to string X
			String line; // Remember each line

			try { // while our Flatfile is open for us to use
				while ((line = buffaR.readLine()) != null && (!line.isEmpty())) { // until we reach the end of the file or an empty line
					if (line.endsWith("X: " + X + " Y: " + Y + " Z: " + Z)) //if the current line ends with:
						{ ALSearchResult = line; } //remember it; the last match wins
					} //end While
				}
			 catch (Exception ex) { ex.printStackTrace(); }  // in case of error, spit out the error
			 finally { buffaR.close(); }
			
			return ALSearchResult; 
		}
}
