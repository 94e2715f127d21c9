// Stand-in for the Bukkit server API, not the real one: only what SpawnEntity calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    @Override
    public String toString() {
        return type + " at " + location;
    }
}
