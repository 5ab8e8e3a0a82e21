/*
 * Records who placed or broke which block, and where. Both event handlers pass the player, a verb
 * and the block to logBlock. logBlock skips players granted griefalert.admin.optout through the
 * shared GriefAlert.perms provider. It then builds a clock line and an event line and hands them,
 * in that order, to GAFileWriter.blockprinter. A failed write is printed and swallowed, so the
 * block change itself still goes ahead.
 */
package me.quataren.GriefAlert;

import java.io.IOException;
import java.util.GregorianCalendar;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Logs every block placed or broken to BlockLog.yml, two lines per event, where the peek tool's
 * right click finds them. Nothing is broadcast.
 */
public class GABlockListener implements Listener{

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event)
    {
        logBlock(event.getPlayer(), "placed", event.getBlock());
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event)
    {
        logBlock(event.getPlayer(), "broken", event.getBlock());
    }

    private void logBlock(Player player, String deed, Block block)
    {
        int hour,minute,second;
        String amorpm;
        int x,y,z;

        // Players with the optout permission are not logged, as in GAPlayerListener.
        if (!GriefAlert.perms.playerHas(player, "griefalert.admin.optout"))
        {
            Location site = block.getLocation();

            GregorianCalendar gc = new GregorianCalendar();

            // HOUR runs from 0 to 11 and nothing is zero-padded, so 12:07:03 in the afternoon logs
            // as 0:7:3PM.
            hour = gc.get(GregorianCalendar.HOUR);
            minute = gc.get(GregorianCalendar.MINUTE);
            second = gc.get(GregorianCalendar.SECOND);

            if (gc.get(GregorianCalendar.AM_PM) == 0){amorpm = "AM";}
            else amorpm = "PM";


            x = site.getBlockX();
            y = site.getBlockY();
            z = site.getBlockZ();
            String logwarning = "[" + player.getAddress().getAddress() + "]" + " " + player.getName() + " has " + deed + " " + block.getType() + " at X: " + Integer.toString(x) + " Y: " + Integer.toString(y) +" Z: " + Integer.toString(z);

            try {

                // Both writes share one try, so if the time line fails the event line is skipped
                // too.
                GAFileWriter.blockprinter("[Event Time : " + hour + ":" + minute + ":" + second + amorpm + "]");
                GAFileWriter.blockprinter(logwarning);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
