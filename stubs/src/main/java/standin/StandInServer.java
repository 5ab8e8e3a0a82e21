// Stand-in for a Bukkit server, not the real one: it loads the plug-ins in ./plugins, registers a
// Vault permission provider and turns console lines into players, commands and events.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	static final String HINT = "? join NAME [WORLD] | perm NAME NODE | NAME /LABEL [ARGS] | NAME right|left|empty|place|break MATERIAL X Y Z | stop";

	private final PrintStream console;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Set<String>> granted = new HashMap<String, Set<String>>();

	/** Starts the server, printing to console, with Vault's permission provider answering from the granted nodes. */
	public StandInServer(final PrintStream console) {
		this.console = console;
		// Each new StandInServer replaces the static server, so every test can start fresh; real
		// Bukkit refuses a second setServer with an exception.
		Bukkit.setServer(this);
		Logger log = Logger.getLogger("Minecraft");
		for (Handler old : log.getHandlers()) {
			log.removeHandler(old);
		}
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				console.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		servicesManager.register(Permission.class, new Permission() {
			public boolean playerHas(Player player, String node) {
				return granted.getOrDefault(player.getName(), Set.of()).contains(node);
			}
		});
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL());
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/**
	 * Loads the plug-in whose plugin.yml and classes lie at these places, each plug-in in a class
	 * loader of its own, and enables it.
	 */
	public void load(URL... places) {
		URLClassLoader loader = new URLClassLoader(places, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> found = findLoadedClass(name);
					try {
						return found != null ? found : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			Map<String, Object> yml = new Yaml().load(in);
			Map<String, Command> own = new HashMap<String, Command>();
			@SuppressWarnings("unchecked")
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				own.put(entry.getKey(), new Command(entry.getKey(), (String) entry.getValue().get("usage")));
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version"))), own);
			commands.putAll(own);
			plugins.add(plugin);
			// onEnable runs inside load right after init, so plug-ins are enabled one by one as
			// they load; a real server first loads every plug-in and calls onLoad, then enables
			// them.
			plugin.onEnable();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Carries out each line until "stop" or the end of input, then stops. */
	public void run(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			handle(line);
		}
		stop();
	}

	/** Carries out one console line; one it cannot read gets a hint. */
	public void handle(String line) {
		String[] word = line.trim().split("\\s+");
		Player player = players.get(word[0]);
		try {
			if (word[0].equals("join") && (word.length == 2 || word.length == 3)) {
				World world = worlds.computeIfAbsent(word.length == 3 ? word[2] : "world", World::new);
				InetSocketAddress address = new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 25565);
				players.put(word[1], new Player(word[1], address, new Location(world, 0, 64, 0), console));
			} else if (word[0].equals("perm") && word.length == 3) {
				granted.computeIfAbsent(word[1], name -> new HashSet<String>()).add(word[2]);
			} else if (player != null && word.length > 1 && word[1].startsWith("/")) {
				command(player, word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
			} else if (player != null && word.length == 6) {
				Location at = new Location(player.getWorld(), Integer.parseInt(word[3]), Integer.parseInt(word[4]), Integer.parseInt(word[5]));
				act(player, word[1], Material.valueOf(word[2]), at);
			} else {
				console.println(HINT);
			}
		} catch (IllegalArgumentException | IOException e) {
			console.println(HINT);
		}
	}

	private void command(Player sender, String label, String[] args) {
		Command command = commands.get(label.toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, args) && command.getUsage() != null) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Clicked and bucketed blocks are stone; a placed or broken block is of the material named. */
	private void act(Player player, String verb, Material material, Location at) {
		Block stone = new Block(at, Material.STONE);
		if (verb.equals("right") || verb.equals("left")) {
			Action action = verb.equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
			PlayerInteractEvent event = new PlayerInteractEvent(player, action, material == Material.AIR ? null : new ItemStack(material), stone);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				console.println(player.getName() + "'s click was cancelled");
			}
		} else if (verb.equals("empty")) {
			pluginManager.callEvent(new PlayerBucketEmptyEvent(player, stone, material));
		} else if (verb.equals("place")) {
			pluginManager.callEvent(new BlockPlaceEvent(player, new Block(at, material)));
		} else if (verb.equals("break")) {
			pluginManager.callEvent(new BlockBreakEvent(player, new Block(at, material)));
		} else {
			console.println(HINT);
		}
	}

	/** Disables the plug-ins and cancels their tasks. */
	public void stop() {
		for (Plugin plugin : plugins) {
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		try {
			// All tasks of all plug-ins are cancelled together after every onDisable; a real
			// server cancels each plug-in's tasks as it disables that plug-in.
			scheduler.cancelTasks();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
