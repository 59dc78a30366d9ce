// Stand-in for a Bukkit server, which can't be had here. It loads a plug-in jar as a server does,
// with a stand-in "Vault" plug-in and an in-memory economy, and lets one player, Steve, act from
// its console. Everything that reaches a player or the console is printed, one line each.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager, ConsoleCommandSender {
    private record Handler(Listener listener, Method method, JavaPlugin plugin) {
    }

    final PrintStream out;
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, JavaPlugin> commandOwners = new HashMap<>();
    private final Map<String, String> usages = new HashMap<>();
    /** The Economy provider, or null when none is registered. */
    public final MemoryEconomy economy;
    public final StandInPlayer steve;

    /**
     * A server in folder, printing to out. With vault, a plug-in named "Vault" is present, and with
     * economy as well, an in-memory economy is registered as the Economy provider.
     */
    public StandInServer(File folder, PrintStream out, boolean vault, boolean economy) {
        this.out = out;
        this.pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
        if (vault) {
            JavaPlugin vaultPlugin = new JavaPlugin() {
            };
            vaultPlugin.init(this, "Vault", new File(pluginsFolder, "Vault"));
            plugins.add(vaultPlugin);
            vaultPlugin.setEnabled(true);
        }
        this.economy = vault && economy ? new MemoryEconomy() : null;
        steve = new StandInPlayer(this, "Steve");
    }

    /** Reads plugin.yml through loader, loads its main class with it, and enables the plug-in. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        ((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((command, properties) -> {
            commandOwners.put(command, plugin);
            usages.put(command, properties.getOrDefault("usage", "/<command>"));
        });
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** Disables every plug-in, as a server does when it stops. */
    public void stop() {
        // Plug-ins are disabled in load order here, where Bukkit disables them in reverse load
        // order.
        plugins.forEach(this::disablePlugin);
    }

    void log(String line) {
        out.println("[server] " + line);
    }

    /**
     * Hands a command that an enabled plug-in declares to its onCommand, and sends the sender the
     * usage line when that returns false. Any other command is not carried out: false.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String command = words[0].toLowerCase();
        JavaPlugin owner = commandOwners.get(command);
        // An unknown command gives false silently here, where Bukkit also sends the sender an
        // unknown-command message.
        if (owner == null || !owner.isEnabled()) {
            return false;
        }
        // No permission from plugin.yml is checked before onCommand here, unlike Bukkit.
        if (!owner.onCommand(sender, new Command(command), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            for (String line : usages.get(command).replace("<command>", words[0]).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return true;
    }

    /** Calls each enabled plug-in's handlers whose parameter type the event is. */
    public void callEvent(Object event) {
        // Handlers run in registration order here, where Bukkit orders them by EventPriority and
        // skips cancelled events for ignoreCancelled handlers.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    log("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName() + ": " + e.getCause());
                }
            }
        }
    }

    /** Carries out one console line; see the README for what each does. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "console" -> dispatchCommand(this, line.trim().substring("console".length()));
            case "perm" -> steve.permissions.addAll(Arrays.asList(words).subList(1, words.length));
            case "hold" -> steve.inventory.held = Integer.parseInt(words[1]);
            case "use" -> callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
            case "click" -> {
                InventoryClickEvent click = new InventoryClickEvent(steve.getOpenInventory(), Integer.parseInt(words[1]));
                callEvent(click);
                steve.sendMessage("click " + words[1] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
            }
            case "health" -> steve.setHealth(Double.parseDouble(words[1]));
            case "food" -> steve.setFoodLevel(Integer.parseInt(words[1]));
            case "die" -> {
                steve.killer = words.length > 1 ? new StandInPlayer(this, words[1]) : null;
                if (steve.killer != null) {
                    log(words[1] + " joined the game");
                }
                callEvent(new PlayerDeathEvent(steve));
            }
            case "inv" -> steve.printInventory(economy);
            default -> {
                if (line.startsWith("/")) {
                    steve.performCommand(line.substring(1));
                } else {
                    log("Unknown console line: " + line);
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(size, title);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method, (JavaPlugin) plugin));
            }
        }
    }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service == Economy.class && economy != null ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[console] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    /**
     * java -jar stubs-server.jar [--no-vault] [--no-economy] plugin.jar, in the folder whose
     * plugins/ holds the plug-in data; console lines are read from standard input.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        List<String> options = Arrays.asList(args);
        StandInServer server = new StandInServer(new File("."), out, !options.contains("--no-vault"), !options.contains("--no-economy"));
        server.load(new URLClassLoader(new URL[] {new File(args[args.length - 1]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        server.log("Steve joined the game");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.isBlank()) {
                out.println("> " + line);
                try {
                    server.handle(line);
                } catch (RuntimeException e) {
                    server.log("Error: " + e);
                }
            }
        }
        server.stop();
        // bStats keeps a thread running.
        System.exit(0);
    }
}
