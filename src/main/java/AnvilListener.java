import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public final class AnvilListener implements Listener {

@EventHandler
public void onInventoryClick (InventoryClickEvent event)
{
	// The server damages an anvil only after the click that takes its result, so clearing the
	// damage bits (2-3) here lets a use chip an unbreakable anvil once at most, never break it.
	Block block = event.getWhoClicked().getTargetBlock(null, 5);
	// Only bits 0-1 (facing) survive; data 9, which is damage 8 and facing 1, becomes 1.
	if (block.getType() == Material.ANVIL && UnbreakableAnvils.isUnbreakableAnvil(block.getLocation()))
		block.setData((byte)(block.getData() & 3));
}

}
