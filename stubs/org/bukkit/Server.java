// Stand-in for the Bukkit server, not the real one: it loads the plug-in that plugin.yml names,
// puts one player in one world, and hands typed commands to the plug-in: from the player when the
// line starts with '/', else from the console, which holds every permission.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The arguments are the permission nodes the player holds; commands such as /spawn creeper, or spawn help from the console, come on standard input. */
    public static void main(String[] args) throws Exception {
        run(new File("."), args, new BufferedReader(new InputStreamReader(System.in, "UTF-8")),
                new PrintStream(System.out, true, "UTF-8"));
    }

    public static Server run(File folder, String[] permissions, BufferedReader in, PrintStream out) throws Exception {
        Map<String, Object> description;
        try (InputStream yaml = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(yaml);
        }
        String name = (String) description.get("name");
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, name, new File(new File(folder, "plugins"), name), out);
        plugin.onEnable();

        World world = new World("world");
        Player player = new Player(new Location(world, 0, 64, 0), Arrays.asList(permissions), out);
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println("console: " + message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }
        };
        List<Entity> entities = world.getEntities();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (!commands.containsKey(words[0])) {
                out.println("Unknown command: " + words[0]);
                continue;
            }
            int spawned = entities.size();
            // Bukkit would first check the command's plugin.yml permission and show its usage when
            // onCommand returns false; this call does neither.
            plugin.onCommand(line.trim().startsWith("/") ? player : console, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            for (Entity entity : entities.subList(spawned, entities.size())) {
                out.println("spawned: " + entity);
            }
        }
        plugin.onDisable();
        return server;
    }
}
