// Stand-in for the Bukkit server API, not the real one: only what SpawnEntity calls.
// The player prints what it receives to the stand-in server's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Location location;
    private final Collection<String> permissions;
    private final PrintStream out;

    public Player(Location location, Collection<String> permissions, PrintStream out) {
        this.location = location;
        this.permissions = permissions;
        this.out = out;
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("sound: " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
    }

    @Override
    public void sendMessage(String message) {
        out.println("message: " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
