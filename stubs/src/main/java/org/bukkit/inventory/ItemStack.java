// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in and bStats call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds a material, an amount and a meta that getItemMeta and setItemMeta copy.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private Meta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.amount = 1;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** A copy of this item's meta, to be handed back with setItemMeta; null for AIR. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : new Meta(meta);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new Meta((Meta) itemMeta);
        return true;
    }

    /** Same material and same meta, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(new Meta(meta), new Meta(other.meta));
    }

    private static final class Meta implements ItemMeta {
        private String name = "";
        private List<String> lore = new ArrayList<>();
        private final Map<Enchantment, Integer> enchants = new HashMap<>();
        private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

        Meta(Meta from) {
            if (from != null) {
                name = from.name;
                lore = new ArrayList<>(from.lore);
                enchants.putAll(from.enchants);
                flags.addAll(from.flags);
            }
        }

        public String getDisplayName() {
            return name;
        }

        public void setDisplayName(String name) {
            this.name = name == null ? "" : name;
        }

        public void setLore(List<String> lore) {
            // Null throws here, where Bukkit clears the lore.
            this.lore = new ArrayList<>(lore);
        }

        public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            // ignoreLevelRestriction is ignored: any level is stored, where Bukkit returns false
            // for a level out of range unless it is true.
            return !Objects.equals(enchants.put(enchantment, level), level);
        }

        public void addItemFlags(ItemFlag... flags) {
            this.flags.addAll(List.of(flags));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Meta that && name.equals(that.name) && lore.equals(that.lore)
                    && enchants.equals(that.enchants) && flags.equals(that.flags);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }
}
