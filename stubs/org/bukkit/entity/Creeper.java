// Stand-in for the Bukkit server API, not the real one: only what SpawnEntity calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Entity {
    private boolean powered;

    public Creeper(Location location) {
        super(EntityType.CREEPER, location);
    }

    public void setPowered(boolean value) {
        powered = value;
    }

    @Override
    public String toString() {
        return super.toString() + ", powered: " + powered;
    }
}
