// Stand-in for a Bukkit server and its plugin manager, run from a console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(jar);
		}
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugins.add(plugin);
		plugin.onLoad();
		plugin.onEnable();
	}

	/** Runs a console line: join NAME [op], quit NAME, [NAME] /COMMAND ARGS. */
	public void run(String line) throws Exception {
		String[] words = line.split(" +");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], line.endsWith(" op"));
			players.put(words[1], player);
			System.out.println(call(new PlayerJoinEvent(player)).getJoinMessage());
		} else if (words[0].equals("quit")) {
			System.out.println(call(new PlayerQuitEvent(players.get(words[1]))).getQuitMessage());
			players.remove(words[1]);
		} else {
			CommandSender sender = line.startsWith("/") ? new CommandSender() : players.get(words[0]);
			words = line.substring(line.indexOf('/') + 1).split(" +");
			getPluginCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private <E> E call(E event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in the order found, without Bukkit's ordering by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public String getMotd() {
		// A fixed text, where Bukkit returns the message of the day set for the server.
		return "A Minecraft Server";
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit refuses to register listeners for a plugin that is
	 * not enabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

}
