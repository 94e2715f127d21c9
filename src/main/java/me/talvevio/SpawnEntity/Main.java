/*
 * Adds a /spawn command that places one of a fixed set of mobs at the calling player's feet. It
 * can also print help, print a usage line, or reload the config. Enabling the plugin merges the
 * bundled config defaults into the saved file, and the reload branch later rereads that file for
 * its reply text. onCommand is one chain of case-insensitive tests on the first argument: the
 * first test that matches checks a permission, sends a message or spawns and plays a sound, then
 * returns. Every path returns true, and the three send helpers supply the fixed chat texts.
 */
package me.talvevio.SpawnEntity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class is the plugin's main class and also its own event listener, so one instance serves as
 * plugin, command executor and listener.
 */
public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getLogger().info(" - SpawnEntity was activated! Created by ExampleDev.");
        // copyDefaults(true) fills in any keys from the plugin's bundled config defaults that the
        // on-disk file lacks, and saveConfig then writes the merged result. A key such as
        // general.reloadMessage, when present in the defaults, therefore appears in the file for
        // admins to edit.
        getConfig().options().copyDefaults(true);
        saveConfig();

        // Registers this same instance as a listener with the server's plugin manager, with the
        // plugin itself as owner.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        // Only logs; there is no state to save or release on shutdown.
        getLogger().info(" - SpawnEntity was disabled. Maby it was an error?");
    }

    public void sendHelpMessage(CommandSender sender) {
        // The six blank lines push earlier chat upward so the help block stands apart. The §
        // sequences are Minecraft formatting codes: §6 is gold, §l bold, §f white, §7 gray, §2
        // dark green and §a green.
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage("§6§lSpawnEntity§f | §7/spawn help");
        sender.sendMessage("§6Oo-----------------------oOo-----------------------oO");
        sender.sendMessage("§2/spawn help §f- §aGet command help");
        sender.sendMessage("§2/spawn [entity] §f- §aSpawn an Entity");
        sender.sendMessage("§2/spawn reload §f- §aReload the plugin");
        // ChatColor.YELLOW produces the same section-sign code form as the raw § literals, so the
        // two styles can be mixed in one line.
        sender.sendMessage("§2Plugin created by " + ChatColor.YELLOW + "ExampleDev");
        sender.sendMessage("§6Oo-----------------------oOo-----------------------oO");
        sender.sendMessage("");
        sender.sendMessage("");
    }

    /**
     * Every refused permission check uses this message, including the reload branch and each spawn
     * branch.
     */
    public void sendNOPERMMessage(CommandSender sender) {
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage(ChatColor.RED + "You don't have permission to use that command!");
        sender.sendMessage("");
    }

    /**
     * Shown when no argument is given and when the first argument matches no branch.
     */
    public void sendHOWMessage(CommandSender sender) {
        // Two blank lines before and one after frame the red usage line in the chat window.
        sender.sendMessage("");
        sender.sendMessage("");
        sender.sendMessage(ChatColor.RED + "Usage: /spawn [entity/help/reload]");
        sender.sendMessage("");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
            String[] args) {

        // A player's location and world are read before any argument is examined, and every spawn
        // and sound uses that same spot. The console or a command block has none, so p, l and world
        // stay null for it: it may use help and reload, but spawns nothing.
        Player p = sender instanceof Player ? (Player) sender : null;
        // world is taken from the same player location, so the mob always spawns in the world the
        // player stands in.
        Location l = p == null ? null : p.getLocation();
        World world = p == null ? null : p.getLocation().getWorld();

        // getName is the command's registered name rather than the typed label, so an alias of
        // spawn also passes this test.
        if (cmd.getName().equalsIgnoreCase("spawn")) {

            // This test must come before any args[0] read, since an empty array would otherwise
            // throw an index exception.
            if (args.length == 0) {
                sendHOWMessage(sender);
                return true;
            }
            // reload and help are tested before the player guard, so the console and command
            // blocks can use them. Reload accepts only spawn.reload; unlike the spawn branches,
            // spawn.* is not enough.
            if (args[0].equalsIgnoreCase("reload")) {
                if (!sender.hasPermission("spawn.reload")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                // reloadConfig rereads the file from disk and drops in-memory changes. The message
                // is read after it, so an edited reloadMessage takes effect in this same reply.
                // translateAlternateColorCodes turns & codes into § codes, for example
                // "&aReloaded" shows in green.
                reloadConfig();
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        this.getConfig().getString("general.reloadMessage")));
                return true;
            }
            // help needs no permission at all.
            if (args[0].equalsIgnoreCase("help")) {
                sendHelpMessage(sender);
                return true;
            }
            // Because of this guard, p, l and world are non-null in every branch below it.
            if (p == null) {
                sender.sendMessage(ChatColor.RED + "Only a player can spawn an entity!");
                return true;
            }
            if (args[0].equalsIgnoreCase("creeper")) {
                // Each spawn branch follows this pattern: the mob's own node or spawn.* grants
                // access, otherwise the no-permission text is sent and nothing spawns.
                if (!sender.hasPermission("spawn.creeper") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                // The mob appears at the player's exact position, overlapping them.
                world.spawnEntity(l, EntityType.CREEPER);
                // Player.playSound plays only for this player, at volume 1 and pitch 1. It acts as
                // a success cue that other players do not hear.
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // The args.length > 1 test runs before args[1] is read, which avoids an index
            // exception. "/spawn powered" on its own matches no branch and ends at the usage
            // message. A charged creeper shares spawn.creeper with the plain one.
            if (args[0].equalsIgnoreCase("powered") && args.length > 1 && args[1].equalsIgnoreCase("creeper")) {
                if (!sender.hasPermission("spawn.creeper") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                // The cast holds because the entity was requested as CREEPER. setPowered(true)
                // turns it into a charged creeper.
                Creeper c = (Creeper) world.spawnEntity(l, EntityType.CREEPER);
                c.setPowered(true);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("skeleton")) {
                if (!sender.hasPermission("spawn.skeleton") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SKELETON);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("zombie")) {
                if (!sender.hasPermission("spawn.zombie") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.ZOMBIE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // Only an exact "spider" matches here; "/spawn cave spider" has "cave" as its first
            // word and reaches the cave spider branch below.
            if (args[0].equalsIgnoreCase("spider")) {
                if (!sender.hasPermission("spawn.spider") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SPIDER);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("villager")) {
                if (!sender.hasPermission("spawn.villager") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.VILLAGER);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("ghast")) {
                if (!sender.hasPermission("spawn.ghast") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.GHAST);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // Because of the ||, a first word of "cave" alone is enough and any second word is
            // ignored, so "/spawn cave" and "/spawn cave bat" both spawn a cave spider. The branch
            // uses the spawn.spider node rather than a node of its own.
            if (args[0].equalsIgnoreCase("cave") && args.length > 1 && args[1].equalsIgnoreCase("spider")
                    || args[0].equalsIgnoreCase("cave")) {
                if (!sender.hasPermission("spawn.spider") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.CAVE_SPIDER);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("sheep")) {
                if (!sender.hasPermission("spawn.sheep") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SHEEP);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("chicken")) {
                if (!sender.hasPermission("spawn.chicken") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.CHICKEN);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("bat")) {
                if (!sender.hasPermission("spawn.bat") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.BAT);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // The test compares the whole first word, so "mushroom cow" does not land here but in
            // the next branch.
            if (args[0].equalsIgnoreCase("cow")) {
                if (!sender.hasPermission("spawn.cow") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.COW);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // As with the cave spider, "mushroom" alone matches. The branch reuses spawn.cow, so
            // one node grants both cows.
            if (args[0].equalsIgnoreCase("mushroom") && args.length > 1 && args[1].equalsIgnoreCase("cow")
                    || args[0].equalsIgnoreCase("mushroom")) {
                if (!sender.hasPermission("spawn.cow") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                // MUSHROOM_COW is the mooshroom entity type.
                world.spawnEntity(l, EntityType.MUSHROOM_COW);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("pig")) {
                if (!sender.hasPermission("spawn.pig") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.PIG);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("rabbit")) {
                if (!sender.hasPermission("spawn.rabbit") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.RABBIT);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("squid")) {
                if (!sender.hasPermission("spawn.squid") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SQUID);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("blaze")) {
                if (!sender.hasPermission("spawn.blaze") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.BLAZE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("enderman")) {
                if (!sender.hasPermission("spawn.enderman") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.ENDERMAN);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // The pigman reuses spawn.zombie, so that node grants both the zombie and this mob.
            if (args[0].equalsIgnoreCase("pigman")) {
                if (!sender.hasPermission("spawn.zombie") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                // PIG_ZOMBIE is the entity type behind the pigman.
                world.spawnEntity(l, EntityType.PIG_ZOMBIE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("guardian")) {
                if (!sender.hasPermission("spawn.guardian") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.GUARDIAN);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("endermite")) {
                if (!sender.hasPermission("spawn.endermite") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.ENDERMITE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }

            // Three inputs reach this branch: "magma", "cube" and "magma cube". Its node is
            // spawn.magma.cube.
            if (args[0].equalsIgnoreCase("magma") && args.length > 1 && args[1].equalsIgnoreCase("cube")
                    || args[0].equalsIgnoreCase("magma") || args[0].equalsIgnoreCase("cube")) {
                if (!sender.hasPermission("spawn.magma.cube") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.MAGMA_CUBE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("silverfish")) {
                if (!sender.hasPermission("spawn.silverfish") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SILVERFISH);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // Exact matching keeps "slime" apart from the magma cube branch above.
            if (args[0].equalsIgnoreCase("slime")) {
                if (!sender.hasPermission("spawn.slime") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SLIME);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("witch")) {
                if (!sender.hasPermission("spawn.witch") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.WITCH);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // equalsIgnoreCase compares whole strings, so "witch" never reaches this branch and
            // the order of the two tests does not matter.
            if (args[0].equalsIgnoreCase("wither")) {
                if (!sender.hasPermission("spawn.wither") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.WITHER);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("horse")) {
                if (!sender.hasPermission("spawn.horse") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.HORSE);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("ocelot")) {
                if (!sender.hasPermission("spawn.ocelot") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.OCELOT);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            if (args[0].equalsIgnoreCase("wolf")) {
                if (!sender.hasPermission("spawn.wolf") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.WOLF);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // Either "golem" alone or "iron golem" matches. "iron" alone fails both tests and ends
            // at the usage message.
            if (args[0].equalsIgnoreCase("iron") && args.length > 1 && args[1].equalsIgnoreCase("golem")
                    || args[0].equalsIgnoreCase("golem")) {
                if (!sender.hasPermission("spawn.golem") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.IRON_GOLEM);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // Either "dragon" or "ender dragon" matches. "ender" alone ends at the usage message,
            // and it cannot match the enderman branch, which needs the full word.
            if (args[0].equalsIgnoreCase("ender") && args.length > 1 && args[1].equalsIgnoreCase("dragon")
                    || args[0].equalsIgnoreCase("dragon")) {
                if (!sender.hasPermission("spawn.dragon") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.ENDER_DRAGON);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // The giant has its own node, spawn.giant, separate from spawn.zombie.
            if (args[0].equalsIgnoreCase("giant")) {
                if (!sender.hasPermission("spawn.giant") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.GIANT);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }
            // The accepted word is "shulk"; "/spawn shulker" matches no branch and gets the usage
            // message.
            if (args[0].equalsIgnoreCase("shulk")) {
                if (!sender.hasPermission("spawn.shulk") && !sender.hasPermission("spawn.*")) {
                    sendNOPERMMessage(sender);
                    return true;
                }
                world.spawnEntity(l, EntityType.SHULKER);
                p.playSound(l, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                return true;
            }

            // Reached for an unknown first argument.
            sendHOWMessage(sender);
            // Returning true stops Bukkit from also printing the usage line from the plugin
            // description.
            return true;
        }
        // Any other command routed to this executor arrives here and gets no output.
        return true;
    }

}
