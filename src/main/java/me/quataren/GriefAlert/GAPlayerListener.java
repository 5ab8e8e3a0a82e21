/*
 * Watches for flint and steel used on a block and for emptied lava or water buckets, and stores
 * the targeted block's location in the static crimesite that /previous teleports to. When the
 * Broadcast setting is true, players in the same world holding griefalert.admin.messages get a
 * warning, and the acting player gets a notice. Whatever that setting, a time line and a line with
 * the player's IP address, name and coordinates are appended to ActionLog.yml. Players holding
 * griefalert.admin.optout are skipped entirely. The settings map and the permission handle are
 * static fields filled by the plugin class and read on each event.
 */
package me.quataren.GriefAlert;

import java.io.IOException;
import java.util.GregorianCalendar;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class GAPlayerListener implements Listener{

    /**
     * Holds only the latest flagged location, shared by all players; each new event overwrites it
     * whether or not broadcasting is on.
     */
    static Location crimesite = null;

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        World world = player.getWorld();

        int hour;
        int minute;
        int second;
        String amorpm;

        if (!GriefAlert.perms.playerHas(player, "griefalert.admin.optout"))
        {
            // Only right-clicks on a block count, so flint and steel used in the air or with a
            // left-click is ignored; this also means getClickedBlock below has a block.
            if(event.getAction() != Action.RIGHT_CLICK_BLOCK)
            {
                return;
            }

            // getItem is null when the hand is empty, so the null test must come first.
            if(event.getItem() != null && event.getItem().getType() == Material.FLINT_AND_STEEL)
            {
                int x,y,z;
                // The clicked block is recorded, not the block where the fire appears.
                crimesite = event.getClickedBlock().getLocation();

                GregorianCalendar gc = new GregorianCalendar();

                // HOUR is the 12-hour field from 0 to 11, and nothing is zero-padded, so 12:05:09
                // PM is logged as "0:5:9PM".
                hour = gc.get(GregorianCalendar.HOUR);
                minute = gc.get(GregorianCalendar.MINUTE);
                second = gc.get(GregorianCalendar.SECOND);

                // AM_PM is 0 before noon and 1 from noon on.
                if (gc.get(GregorianCalendar.AM_PM) == 0){amorpm = "AM";}
                else amorpm = "PM";


                x = crimesite.getBlockX();
                y = crimesite.getBlockY();
                z = crimesite.getBlockZ();
                String warning = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + player.getName() + " has used flint and steel at X: " +
                        Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String logwarning = "[" + player.getAddress().getAddress() + "]" + " " + player.getName() + " has used Flint and Steel at X: " + Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String warning2 = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + "Your actions, and location have been broadcasted to Administrators.";
                if(GriefAlert.settingsMap.get("Broadcast"))
                {
                    // Recipients are limited to the actor's world, so admins in other worlds see
                    // nothing.
                    for(Player p: world.getPlayers())
                    {
                        if (p != player)
                        {
                            if(GriefAlert.perms.playerHas(p, "griefalert.admin.messages"))
                                p.sendMessage(warning);
                        }
                        else{player.sendMessage(warning2);}
                    }
                }
                

                try {

                    // Two separate appends, each reopening the file: first the time line, then the
                    // details line.
                    GAFileWriter.actionprinter("[Event Time : " + hour + ":" + minute + ":" + second + amorpm + "]");
                    GAFileWriter.actionprinter(logwarning);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event)
    {
        int hour,minute,second;
        String amorpm;
        int x,y,z;
        Player player = event.getPlayer();
        World world = player.getWorld();

        // Opted-out players are not flagged or logged for either bucket.
        if (!GriefAlert.perms.playerHas(player, "griefalert.admin.optout"))
        {
            // The lava and water branches are separate ifs built the same way and differ only in
            // wording; a bucket is one or the other, so at most one runs.
            if(event.getBucket() != null && event.getBucket() == Material.LAVA_BUCKET)
            {
                // getBlockClicked is the block the bucket was used against, not the block the
                // liquid fills.
                crimesite = event.getBlockClicked().getLocation();

                GregorianCalendar gc = new GregorianCalendar();

                hour = gc.get(GregorianCalendar.HOUR);
                minute = gc.get(GregorianCalendar.MINUTE);
                second = gc.get(GregorianCalendar.SECOND);

                if (gc.get(GregorianCalendar.AM_PM) == 0){amorpm = "AM";}
                else amorpm = "PM";


                x = crimesite.getBlockX();
                y = crimesite.getBlockY();
                z = crimesite.getBlockZ();
                String warning = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + player.getName() + " has used Lava Bucket at X: " +
                        Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String logwarning = "[" + player.getAddress().getAddress() + "]" + " " + player.getName() + " has used a Lava Bucket at X: " + Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String warning2 = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + "Your actions, and location have been broadcasted to Administrators.";
                if(GriefAlert.settingsMap.get("Broadcast"))
                {
                    for(Player p: world.getPlayers())
                    {
                        if (p != player)
                        {
                            if(GriefAlert.perms.playerHas(p, "griefalert.admin.messages"))
                                p.sendMessage(warning);
                        }
                        else{player.sendMessage(warning2);}
                    }
                }


                try {

                    GAFileWriter.actionprinter("[Event Time : " + hour + ":" + minute + ":" + second + amorpm + "]");
                    GAFileWriter.actionprinter(logwarning);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Water is flagged just like lava, so a water bucket also replaces crimesite and sends
            // the same kind of alert.
            if(event.getBucket() != null && event.getBucket() == Material.WATER_BUCKET)
            {
                crimesite = event.getBlockClicked().getLocation();

                GregorianCalendar gc = new GregorianCalendar();

                hour = gc.get(GregorianCalendar.HOUR);
                minute = gc.get(GregorianCalendar.MINUTE);
                second = gc.get(GregorianCalendar.SECOND);

                if (gc.get(GregorianCalendar.AM_PM) == 0){amorpm = "AM";}
                else amorpm = "PM";


                x = crimesite.getBlockX();
                y = crimesite.getBlockY();
                z = crimesite.getBlockZ();
                String warning = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + player.getName() + " has used Water Bucket at X: " +
                        Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String logwarning = "[" + player.getAddress().getAddress() + "]" + " " + player.getName() + " has used a Water Bucket at X: " + Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);
                String warning2 = ChatColor.DARK_RED +  "[GriefAlert] " + ChatColor.RED + "Your actions, and location have been broadcasted to Administrators.";
                if(GriefAlert.settingsMap.get("Broadcast"))
                {
                    for (Player p :world.getPlayers())
                    {
                        if (p != player)
                        {
                            if(GriefAlert.perms.playerHas(p, "griefalert.admin.messages"))
                                p.sendMessage(warning);
                        }
                        else{player.sendMessage(warning2);}
                    }
                }


                try {

                    GAFileWriter.actionprinter("[Event Time : " + hour + ":" + minute + ":" + second + amorpm + "]");
                    GAFileWriter.actionprinter(logwarning);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
