/*
 * Covers the refusals and error paths of the plug-in: disabling when Vault or an economy is
 * missing, senders the commands turn away, the menu switch, the healing cooldown, uses that fail
 * and so keep the crystal, clicks that must be ignored, node checks in the admin panel, and a
 * death without a killer. Each refusal is checked both on the printed text and on the inventory or
 * player state, so a refusal is shown to change nothing.
 */
package me.Ghoul.SimpleCrystals.sc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest extends ServerHarness {
    /**
     * Unknown and bare subcommands end their output with this line, matched with endsWith so it
     * must come last.
     */
    private static final String USAGE = "[Steve] /sc (Help - Crystals - Gui - Reload - Admin - Heal - Feed - Money - EXP - Spawn - Sun - Day - God - Op)";

    @Test
    void withoutVaultOrEconomyThePluginIsDisabled() throws Exception {
        // Both setups, no Vault at all and Vault without an economy, give the same message and a
        // disabled plug-in that never saves its config.
        for (boolean vault : new boolean[] {false, true}) {
            start(vault, false);
            assertTrue(printed.toString().contains("[console] Disabled due to no Vault dependency found!"));
            assertFalse(server.getPlugin("SimpleCrystals").isEnabled());
            assertFalse(configFile().exists());
            String out = run("/sc help", "perm sc.heal", "/sc heal", "console sc help");
            // Once disabled, the plug-in answers nothing, so no line is addressed to Steve or the
            // console.
            assertFalse(out.contains("[Steve]") || out.contains("[console]"), out);
        }
    }

    @Test
    void refusedSendersAndUsage() throws Exception {
        start();
        // strip removes the trailing newline; the console's line is the refusal alone.
        assertEquals("[console] Only Players Can Send This Command!", run("console sc heal").strip());
        assertTrue(run("/sc heal").contains("\u00a7cYou Need Permission For That!"));
        // The refused command gave no crystal.
        assertEquals("empty", slot(0));
        assertTrue(run("/sc nosuch").endsWith(USAGE + "\n"));
        String bare = run("/sc");
        assertTrue(bare.contains("Use /help For More Info!"));
        assertTrue(bare.endsWith(USAGE + "\n"));
    }

    @Test
    void guiMenuOffAndReloadWithoutNode() throws Exception {
        start("GUIMenu: false");
        // Without sc.gui the gui subcommand is not recognised and falls through to the usage line.
        assertTrue(run("/sc gui").endsWith(USAGE + "\n"));
        assertTrue(run("perm sc.gui", "/sc gui").contains("\u00a7cThe Crystal Menu Is Disabled!"));
        // No menu was opened: the open view's top inventory is still Steve's own.
        assertSame(steve.getInventory(), steve.getOpenInventory().getTopInventory());
        writeConfig("GUIMenu: true");
        // Without sc.reload only the server's echo is printed, so the file written above is never
        // read.
        assertEquals("[server] Steve issued server command: /sc reload\n", run("/sc reload"));
        // sc.gui is still granted, so the missing menu shows that GUIMenu stayed false.
        assertFalse(run("/sc gui").contains("menu:"));
    }

    @Test
    void healingCrystalRefusalsAndCooldown() throws Exception {
        start("CoolDown: 2");
        // Both crystals stack in slot 0; using one at full health is refused and spends nothing,
        // leaving x2.
        assertTrue(run("perm sc.heal", "/sc heal", "/sc heal", "use").contains("Your Health Is Full!"));
        assertEquals("DIAMOND \u00a7aHealing Crystal x2", slot(0));
        assertTrue(run("health 5", "use").contains("Healed"));
        String refused = run("health 5", "use");
        // With CoolDown 2, the wait shown is 1 or 2 seconds depending on how much time passed
        // since the heal, and health stays at 5.
        assertTrue(refused.matches("(?s).*\u00a76You Must Wait \u00a7b[12] \u00a76Seconds.*"), refused);
        assertEquals(5, steve.getHealth());
        // Sleeping the full two seconds lets the cooldown run out before the last use.
        Thread.sleep(2000);
        assertTrue(run("use").contains("Healed"));
        assertEquals(20, steve.getHealth());
        assertEquals("empty", slot(0));
    }

    @Test
    void foodCrystalRefusedOnAFullStomach() throws Exception {
        start();
        // Steve starts with a full stomach, so the crystal is refused and kept.
        assertTrue(run("perm sc.feed", "/sc feed", "use").contains("Your Stomach Is Full!"));
        assertEquals("EMERALD \u00a7aFood Crystal x1", slot(0));
    }

    @Test
    void refusedDepositKeepsTheMoneyCrystal() throws Exception {
        start("MoneyCrystal: -5");
        run("perm sc.money", "/sc money");
        // A deposit of -5 fails; the plug-in then prints nothing, keeps the crystal and leaves the
        // balance at 0.
        assertEquals("", run("use"));
        assertEquals("PAPER \u00a7aMoney Crystal x1", slot(0));
        assertEquals(0, server.economy.getBalance(steve));
    }

    @Test
    void plainItemsAndLeftClicksDoNothing() throws Exception {
        start();
        run("perm sc.heal sc.exp", "/sc exp", "health 5");
        steve.getInventory().setItem(1, new ItemStack(Material.DIAMOND));
        // A left-click is ignored even though the EXP crystal is held.
        server.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, EquipmentSlot.HAND));
        // A plain DIAMOND has the Healing Crystal's material but not its name, so using it heals
        // nothing.
        assertEquals("", run("hold 1", "use"));
        assertEquals(5, steve.getHealth());
        assertEquals(0, steve.getTotalExperience());
        assertEquals("FEATHER \u00a7aEXP Crystal x1", slot(0));
    }

    @Test
    void adminPanelChecksNodesAndItsOwnInventory() throws Exception {
        start();
        // sc.trick alone does not open slot 19: both clicks are cancelled but give nothing.
        assertTrue(run("perm sc.trick", "/sc admin", "click 0", "click 19").contains("click 19: cancelled"));
        assertEquals("empty", slot(0));
        run("perm sc.god", "click 19");
        // Slot 19 of the panel gives the God Crystal once sc.god is granted.
        assertEquals("GOLD_NUGGET \u00a7aGod Crystal x1", slot(0));
        // Clicks in the crystal menu are not cancelled and give nothing, so the admin handling
        // acts only on its own panel.
        assertTrue(run("perm sc.heal sc.gui", "/sc gui", "click 0").contains("click 0: not cancelled"));
        assertEquals("empty", slot(1));
    }

    @Test
    void deathWithoutAKillerSendsNoMessage() throws Exception {
        start();
        // Only two lines are printed; a death with a killer prints at least four, the two sounds
        // and one message to each player.
        assertEquals(2, run("die").lines().count());
    }
}
