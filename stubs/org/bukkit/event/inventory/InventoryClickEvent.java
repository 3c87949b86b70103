// Stand-in for Bukkit's inventory click event.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

public final class InventoryClickEvent {

private final HumanEntity whoClicked;

/**
 * Bukkit's event is built from an inventory view, not from the clicker.
 */
public InventoryClickEvent(HumanEntity whoClicked) { this.whoClicked = whoClicked; }
public HumanEntity getWhoClicked() { return whoClicked; }

}
