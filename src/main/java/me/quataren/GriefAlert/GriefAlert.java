/*
 * Bukkit plugin entry point. On enable it makes plugins/GriefAlert and seeds BlockLog.yml,
 * ActionLog.yml and Settings.yml if they are missing. It then registers the three listeners and
 * three command executors, reads the date headers and settings, and finally looks up Vault's
 * permission service. Date headers are "####MM/dd/yyyy" lines framed by tilde lines. dateChecker
 * records the newest header per log and, when Automatic Day Detection is on, starts a repeating
 * task that appends a fresh header whenever the day changes. Static maps and fields carry the
 * settings, the date state and the permission handle to the listeners and commands.
 */
package me.quataren.GriefAlert;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class GriefAlert extends JavaPlugin{

	/**
	 * A relative path, resolved against the server's working directory; every file path below
	 * builds on it.
	 */
	static String mainDirectory = "plugins/GriefAlert";
	
	public static String Tool;
	public FileConfiguration blockConfig;
	public FileConfiguration actionConfig;
	public FileConfiguration settingsConfig;
	
	

	public PrintWriter outputStream = null;
	public BufferedWriter out = null;
	public FileReader actionReader = null;
	public FileReader blockReader = null;
	
	
	private final GAPlayerListener playerListener = new GAPlayerListener(); 
	private final GABlockListener blockListener = new GABlockListener();
	private final ToolListener toolListener = new ToolListener();
    /**
     * blocklog and bc name the same path, as do actionlog and ac, and settings and se;
     * makeDirectory checks one of each pair and creates through the other.
     */
    public File blocklog = new File(mainDirectory + "/BlockLog.yml");
    public File actionlog = new File(mainDirectory + "/ActionLog.yml");
    public File settings = new File(mainDirectory + "/Settings.yml");
    
    /**
     * Maps a running counter to a "MM/dd/yyyy" header date; the day task treats the value under
     * key size() as the newest.
     */
    public static HashMap<Integer, String> blockdateMap = new HashMap<Integer, String>();
    public static HashMap<Integer, String> actiondateMap = new HashMap<Integer, String>();
    public static HashMap<String, Boolean> settingsMap = new HashMap<String, Boolean>();
    
    /**
     * Holds the scheduler's id for the day task, and keeps this initial value when day detection
     * is off.
     */
    public int taskID = -25565;
    
    
    /**
     * Next key for the date maps; loading the logs leaves it at 1, and each new day raises it by
     * one before the date is stored.
     */
    public Integer blockdateI = 1;
    public Integer actiondateI = 1;
    public static int i = 0;
    
    /**
     * Stays null until setupPermissions finds a Vault provider; the listeners and commands call
     * through it.
     */
    public static Permission perms = null;
    
    /**
     * Created once with the plugin, so the headers of newly created logs carry the date this
     * object was made.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    
	Logger log = Logger.getLogger("Minecraft");
	File folder = new File(mainDirectory);
	File bc = new File(mainDirectory + "/BlockLog.yml");
	File ac = new File(mainDirectory + "/ActionLog.yml");
	File se = new File(mainDirectory + "/Settings.yml");
    
	@Override
	public void onDisable() {
 
			log.info("[GriefAlert] v" + getDescription().getVersion() +" - Plugin Disabled.");

	}

	@Override
	public void onEnable() {
		
		try {
				// makeDirectory ends by calling start(), so listeners and commands are registered
				// before setupPermissions runs.
				makeDirectory();		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		setupPermissions();
	}
	
	private void makeDirectory() throws IOException
	{	

			
    	if (!folder.isDirectory()){
    		folder.mkdir();
    	}
    
    	if(!blocklog.exists()){
    		bc.createNewFile();
    		blockConfig = new YamlConfiguration();
    		log.info("[GriefAlert] Creating BlockLog...");
    		try {
    	        // The new log's first header is dated today, and dateChecker reads it back as the
    	        // newest date; this FileWriter overwrites the empty file just created, and the
    	        // PrintWriter flushes on each println.
    	        outputStream = new PrintWriter(new FileWriter(mainDirectory + "/BlockLog.yml"), true);
    	        outputStream.println("~~~~~~~Date~~~~~~~");
    	        outputStream.println("####" + dateFormat.format(calendar.getTime()));
    	        outputStream.println("~~~~~~~Date~~~~~~~");
    	    }
    	    catch (IOException e){
    	    	e.printStackTrace();
    		}
    	    finally{
    	        if (outputStream != null) {
    	            outputStream.close();
    	        }
    	    }
    	}
    	if(!actionlog.exists()){
    		ac.createNewFile();
    		actionConfig = new YamlConfiguration();
    		log.info("[GriefAlert] Creating ActionLog...");
    		try {
    	        outputStream = new PrintWriter(new FileWriter(mainDirectory + "/ActionLog.yml"), true);
    	        outputStream.println("~~~~~~~Date~~~~~~~");
    	        outputStream.println("####" + dateFormat.format(calendar.getTime()));
    	        outputStream.println("~~~~~~~Date~~~~~~~");
    	    }
    	    catch (IOException e){
    	    	e.printStackTrace();
    		}
    	    finally{
    	        if (outputStream != null) {
    	            outputStream.close();
    	        }
    	    }
    	}
    	if(!settings.exists()){
    		se.createNewFile();
    		settingsConfig = new YamlConfiguration();
    		log.info("[GriefAlert] Creating Settings...");
    		try {
    	        outputStream = new PrintWriter(new FileWriter(mainDirectory + "/Settings.yml"), true);
    	        // Default settings; the keys must match those read in dateChecker.
    	        outputStream.println("Automatic Day Detection: FALSE");
    	        outputStream.println("Broadcast Actions: TRUE");
    	        outputStream.println("Peek Tool: GOLD_AXE");
    	    }
    	    catch (IOException e){
    	    	e.printStackTrace();
    		}
    	    finally{
    	        if (outputStream != null) {
    	            outputStream.close();
    	        }
    	    }
    	}
    	
		log.info("[GriefAlert] Starting...");
    	start();
	}
	
	private void start()
	{
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(blockListener, this);
		pm.registerEvents(playerListener, this);
		pm.registerEvents(toolListener, this);

		// Each command gets its own executor instance, so any state they share has to live in
		// static fields.
		getCommand("previous").setExecutor(new GACommandManager(this));
		getCommand("gatp").setExecutor(new GACommandManager(this));
		getCommand("report").setExecutor(new GACommandManager(this));
		try {
			dateChecker();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	
    private boolean setupPermissions()
    {
    	
            // Asks Bukkit's services manager for the registered Vault Permission provider; with
            // none, perms stays null.
            RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
            if (permissionProvider != null) {
                perms = permissionProvider.getProvider();
            }
            return (perms != null);
    }
	
	private void dateChecker() throws Exception
	{
		try {
	        blockReader = new FileReader(mainDirectory + "/BlockLog.yml");
	        actionReader = new FileReader(mainDirectory + "/ActionLog.yml");
	
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
		
    	BufferedReader buffbR = new BufferedReader(blockReader);
    	BufferedReader buffaR = new BufferedReader(actionReader);
    	String line;
    	String Blockline;
    	String Actionline;
    	String [] split;
    	try {
    		// Only lines holding "#" are headers, and reading stops at the first blank line or end
    		// of file. Splitting "####MM/dd/yyyy" on "#" gives four empty strings and then the
    		// date, so index 4 is the date.
    		while ((line = buffbR.readLine()) != null) {
    			if (line.isEmpty()){break;}
    					if(line.contains("#")){
    						split = line.split("\\#"); 
    						Blockline = split[4];
    						// blockdateI is still 1 here, so every header lands on key 1 and later
    						// ones overwrite earlier ones. The map ends with one entry, the last
    						// header read, which get(size()) in the task then finds.
    						blockdateMap.put(blockdateI, Blockline);
                    }
    		}
    		while ((line = buffaR.readLine()) != null) {
    			if (line.isEmpty()){break;}
    					if(line.contains("#")){
    						split = line.split("\\#"); 
    						Actionline = split[4];
    						actiondateMap.put(actiondateI, Actionline);
    			}
            }
    	} catch (Exception e1) {
    		e1.printStackTrace();
    	}
    	buffbR.close();
    	buffaR.close();
    	
		log.info("[GriefAlert] Packaging Data...");
    	// Reads Settings.yml through se; getBoolean gives false for a missing key. If load throws,
    	// start() prints the exception and no day task is scheduled.
    	settingsConfig = new YamlConfiguration();
    	settingsConfig.load(se);
    	settingsMap.put("ADD", settingsConfig.getBoolean("Automatic Day Detection"));
    	settingsMap.put("Broadcast", settingsConfig.getBoolean("Broadcast Actions"));
    	Tool = settingsConfig.getString("Peek Tool");
    	log.info("[GriefAlert] Automatic Day Detection: " + settingsMap.get("ADD"));
    	log.info("[GriefAlert] Broadcast: " + settingsMap.get("Broadcast"));
    	log.info("[GriefAlert] Tool: " + settingsConfig.getString("Peek Tool"));
    	// With detection off, headers are only written when a log is first created. Otherwise the
    	// task is scheduled with no delay and a period of 20 ticks, about once a second at the
    	// normal tick rate, and it runs off the main thread.
    	if(!settingsMap.get("ADD")){
    		log.info("[GriefAlert] v" + getDescription().getVersion() + " - Plugin Running Successfully!");
    		return;
    	}
    	else	
    	taskID = Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, new Runnable(){
    		 
            public void run()
            {
            	Calendar today = Calendar.getInstance();
        		SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd/yyyy");
        		String currentdate = dayFormat.format(today.getTime());
        		
           
               		
               		// Takes the newest date as the key equal to the map size, which holds only
               		// while keys run 1..n. An empty map gives null, which is never today.
               		String greatestlogDateB = blockdateMap.get(blockdateMap.size());
               		String greatestlogDateA = actiondateMap.get(actiondateMap.size());
               		// A header is due whenever today is not the newest header's date.
               		if(!currentdate.equals(greatestlogDateB)){
                        try {
            				out = new BufferedWriter(new FileWriter(mainDirectory + "/BlockLog.yml", true));
            				out.write("~~~~~~~Date~~~~~~~");
            				out.newLine();
            				out.write("####" + currentdate);
            				out.newLine();
            				out.write("~~~~~~~Date~~~~~~~");
            				out.newLine();
            				out.close();
            				// Example: the map holds only key 1 with yesterday's date; today
            				// differs, so a header is appended, the counter goes to 2 and today is
            				// stored under 2. The next run finds today under size() 2 and writes
            				// nothing until the date changes.
            				blockdateI++;
            				blockdateMap.put(blockdateI, currentdate);
            				log.info("[GriefAlert] BlockLog, New Day Detected!");
            			} catch (IOException e) {
            				e.printStackTrace();
            				log.severe("Error creating new date in log files.");
            			}          			
               		}
               		// The action log is checked on its own, so a failed write to the block log
               		// does not keep this header from being written.
               		if(!currentdate.equals(greatestlogDateA)){
                        try {
            				out = new BufferedWriter(new FileWriter(mainDirectory + "/ActionLog.yml", true));
            				out.write("~~~~~~~Date~~~~~~~");
            				out.newLine();
            				out.write("####" + currentdate);
            				out.newLine();
            				out.write("~~~~~~~Date~~~~~~~");
            				out.newLine();
            				out.close();
            				log.info("[GriefAlert] ActionLog, New Day Detected!");
            				actiondateI++;
            				
            				actiondateMap.put(actiondateI, currentdate);
            			} catch (IOException e) {
            				e.printStackTrace();
            				log.severe("Error creating new date in log files.");
            			}
               		}		
            }
        }, 0, 20);
    	
		// Logged right after scheduling, before the task's first run has necessarily happened.
		log.info("[GriefAlert] v" + getDescription().getVersion() +" - Plugin Running Successfully");
	}
}
