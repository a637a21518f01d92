// Part of the server stand-in (stubs/), not a real server: the console that starts a fresh server,
// loads the plug-in through its plugin.yml and acts out typed lines as players and admins would.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
    private final Server server = new Server();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = message -> System.out.println("[console] " + ChatColor.stripColor(message));
    private final JavaPlugin plugin;

    /** Starts a server whose plug-ins keep their data folders in pluginsFolder, and enables the plug-in. */
    @SuppressWarnings("unchecked")
    public Console(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = server;
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        for (String command : ((Map<String, Object>) description.get("commands")).keySet())
            server.commands.put(command, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File(pluginsFolder, plugin.name);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                console.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        console.stop();
    }

    public void stop() { plugin.onDisable(); }

    public Player player(String name) { return players.get(name); }

    /** Acts out one line; see STANDIN.md for what each line does. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "" -> {}
            case "join" -> join(words);
            case "quit" -> quit(players.get(words[1]));
            case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
            case "world" -> world();
            case "bans" -> server.bans.entries.forEach((name, ban) -> System.out.println(name + ": "
                + ChatColor.stripColor(ban.reason()) + ", " + (ban.expires() == null ? "no expiry" : "expires " + ban.expires())));
            default -> act(words[0].equals("console") ? console : players.get(words[0]),
                line.stripLeading().substring(words[0].length() + 1));
        }
    }

    private void act(CommandSender sender, String action) {
        String[] words = action.split(" +");
        Player player = sender instanceof Player p ? p : null;
        if (action.startsWith("/")) {
            if (!Bukkit.dispatchCommand(sender, action.substring(1))) System.out.println("unknown command: " + action);
        } else if (action.startsWith("tab /")) {
            tab(sender, action.substring(5));
        } else switch (words[0]) {
            case "look" -> {
                Location at = player.getLocation();
                player.teleport(new Location(at.getWorld(), at.getX(), at.getY(), at.getZ(),
                    Float.parseFloat(words[1]), Float.parseFloat(words[2])));
            }
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
            case "use" -> use(player);
            case "fish" -> call(new PlayerFishEvent(player, PlayerFishEvent.State.valueOf(words[1])));
            case "die" -> die(player);
            case "inv" -> inventory(player);
            case "info" -> {
                Location at = player.getLocation();
                System.out.printf("%s: %s %.2f %.2f %.2f %s %s%n", player.getName(), at.getWorld().getName(), at.getX(),
                    at.getY(), at.getZ(), player.isOnline() ? "online" : "offline", player.getActivePotionEffects());
            }
            default -> System.out.println("unknown line: " + action);
        }
    }

    private void join(String[] words) {
        String name = words[1];
        if (server.bans.isBanned(name)) {
            System.out.println(name + " may not join: " + ChatColor.stripColor(server.bans.entries.get(name).reason()));
            return;
        }
        Player player = new Player(name);
        player.teleport(words.length > 4
            ? new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))
            : new Location(server.world, 0, 65, 0));
        players.put(name, player);
        server.world.entities.add(player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        call(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        call(event);
        player.leave();
        broadcast(event.getQuitMessage());
    }

    /** A right-click; an ender pearl that goes ahead is thrown, and one is used up if it flies. */
    private void use(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player, item.getType() == Material.AIR ? null : item);
        call(event);
        if (event.isCancelled() || item.getType() != Material.ENDER_PEARL) return;
        if (player.launchProjectile(EnderPearl.class, player.getLocation().getDirection().multiply(1.5)).isValid())
            useOne(item, player.getInventory()::setItemInMainHand);
    }

    /** Lethal damage: a totem in either hand, the main hand first, may save the player. */
    private void die(Player player) {
        PlayerInventory inventory = player.getInventory();
        boolean mainHand = inventory.getItemInMainHand().getType() == Material.TOTEM_OF_UNDYING;
        // The resurrect event fires only when a totem is held here; Bukkit fires it on every
        // lethal hit, already cancelled when no totem is held.
        if (mainHand || inventory.getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING) {
            EntityResurrectEvent event = new EntityResurrectEvent(player);
            call(event);
            if (!event.isCancelled()) {
                if (mainHand) useOne(inventory.getItemInMainHand(), inventory::setItemInMainHand);
                else useOne(inventory.getItemInOffHand(), inventory::setItemInOffHand);
                System.out.println(player.getName() + " was saved by a totem");
                return;
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        call(event);
        broadcast(event.getDeathMessage());
    }

    private void tab(CommandSender sender, String typed) {
        String[] words = typed.split(" ", -1);
        PluginCommand command = server.commands.get(words[0]);
        if (command != null && command.getTabCompleter() != null)
            System.out.println(command.getTabCompleter().onTabComplete(sender, command, words[0],
                Arrays.copyOfRange(words, 1, words.length)));
    }

    private void inventory(Player player) {
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            System.out.println(slot + ": " + item.getType() + " x" + item.getAmount() + " "
                + ChatColor.stripColor(meta.getDisplayName()) + " " + (meta.hasLore() ? ChatColor.stripColor(meta.getLore().toString()) : ""));
        }
    }

    private void world() {
        Map<String, Integer> counts = new TreeMap<>();
        for (Entity entity : server.world.entities) counts.merge(entity.getClass().getSimpleName(), 1, Integer::sum);
        System.out.println("entities " + counts + ", explosions " + server.world.explosions);
    }

    private void call(Event event) { Bukkit.getPluginManager().callEvent(event); }

    private void broadcast(String message) {
        if (message != null) for (Player player : server.world.getPlayers()) player.sendMessage(message);
    }

    private static void useOne(ItemStack item, Consumer<ItemStack> hand) {
        if (item.getAmount() > 1) item.setAmount(item.getAmount() - 1);
        else hand.accept(null);
    }
}
