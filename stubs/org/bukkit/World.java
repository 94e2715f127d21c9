// Stand-in for the Bukkit server API, not the real one: only what SpawnEntity calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    /** Makes the entity of the given type, a Creeper for CREEPER, and keeps it in this world. */
    public Entity spawnEntity(Location location, EntityType type) {
        // Only CREEPER gets its subtype, unlike Bukkit.
        Entity entity = type == EntityType.CREEPER ? new Creeper(location) : new Entity(type, location);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    @Override
    public String toString() {
        return name;
    }
}
