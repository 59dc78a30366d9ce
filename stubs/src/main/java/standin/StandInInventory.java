// Stand-in for a server's inventory: a player's 36 slots or a menu, for the stand-in server.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps slots in an array; a null stack or one with no amount counts as empty.
 */
public class StandInInventory implements PlayerInventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] slots;
    final String title;
    int held;

    StandInInventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    /** The item in that slot, or null when it is empty. */
    @Override
    public ItemStack getItem(int index) {
        return slots[index] != null && slots[index].getAmount() > 0 ? slots[index] : null;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    @Override
    public void setContents(ItemStack[] items) {
        Arrays.fill(slots, null);
        System.arraycopy(items, 0, slots, 0, items.length);
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            for (int slot = 0; slot < slots.length && item.getAmount() > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (stack != null && stack.isSimilar(item)) {
                    // Capped at 64 for every material, where Bukkit uses each material's maximum
                    // stack size.
                    int moved = Math.min(item.getAmount(), MAX_STACK - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                }
            }
            int empty = firstEmpty();
            if (item.getAmount() > 0 && empty >= 0) {
                // The whole remainder goes into one slot, even past 64; Bukkit splits it over
                // empty slots.
                slots[empty] = item;
            } else if (item.getAmount() > 0) {
                leftover.put(i, item);
            }
        }
        return leftover;
    }

    /** The first empty slot, or -1 when there is none. */
    private int firstEmpty() {
        for (int slot = 0; slot < slots.length; slot++) {
            if (getItem(slot) == null) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(held);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    /** Tells the player each filled slot: slot, material, name and amount. */
    void list(StandInPlayer player) {
        for (int slot = 0; slot < slots.length; slot++) {
            ItemStack item = getItem(slot);
            if (item != null) {
                player.sendMessage("  slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\" x" + item.getAmount());
            }
        }
    }
}
