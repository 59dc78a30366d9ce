package me.Ghoul.SimpleCrystals.sc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.Test;

/** One test for each job the plug-in does, run on the stand-in server. */
class JobsTest extends ServerHarness {
    @Test
    void enableWritesTheConfig() throws Exception {
        start();
        // The enable message reaches the console with its colour code kept as the raw section
        // sign, so the text is matched with that character in place.
        assertTrue(printed.toString().contains("SimpleCrystals: \u00a7bWas Enabled!"));
        assertTrue(server.getPlugin("SimpleCrystals").isEnabled());
        // The config file exists only because enabling saved it with the defaults copied in, so
        // the default Heal material is found in the text.
        assertTrue(Files.readString(configFile().toPath()).contains("Heal: DIAMOND"));
    }

    @Test
    void helpAndCrystalList() throws Exception {
        start();
        assertEquals("[Steve] \u00a76[\u00a7aSc\u00a76] \u00a7aUse /hs (Help - Crystals - Gui)", run("/sc help").lines().skip(1).findFirst().get());
        String list = run("/sc crystals");
        // The 13 lines include the command echo, leaving 12 lines written by the plug-in.
        assertEquals(13, list.lines().count());
        assertTrue(list.contains("God -\u00a7b Gives A Player God Mode"));
    }

    @Test
    void crystalByCommand() throws Exception {
        start();
        // The node is granted before the command runs; the crystal lands in the first free slot,
        // 0, and the message shows the default amount of $100.
        String out = run("perm sc.money", "/sc money");
        assertEquals("PAPER \u00a7aMoney Crystal x1", slot(0));
        assertTrue(out.contains("\u00a7aYou Got A Crystal! \u00a7b$100"));
    }

    @Test
    void crystalMenu() throws Exception {
        start();
        assertTrue(run("perm sc.gui", "/sc gui").contains("menu: \u00a76Crystal Menu"));
        Inventory menu = steve.getOpenInventory().getTopInventory();
        assertEquals("\u00a7bHealing Crystal", menu.getItem(0).getItemMeta().getDisplayName());
        // Slot 8 is checked on both material and name, so a wrong icon with the right name would
        // still fail.
        assertEquals("BLAZE_ROD \u00a7bOp Crystal", menu.getItem(8).getType() + " " + menu.getItem(8).getItemMeta().getDisplayName());
    }

    @Test
    void reloadReadsTheConfigAgain() throws Exception {
        start();
        // The file is replaced by just these two lines, so the later /sc heal shows the new text
        // only if the reload really read the file again and turned &d into the §d colour code.
        writeConfig("Messages:", "  Crystals: '&dReloaded'");
        assertTrue(run("perm sc.reload", "/sc reload").contains("Config Successfully Reloaded"));
        assertTrue(run("perm sc.heal", "/sc heal").contains("\u00a7dReloaded"));
    }

    @Test
    void adminPanelGivesCrystalsAndReloads() throws Exception {
        start();
        // No node is granted here: Steve can open the admin panel without one.
        assertTrue(run("/sc admin").contains("menu: \u00a75\u00a7lSimpleCrystals \u00a76Admin Pannel"));
        // Clicking a panel slot is cancelled so the icon stays in the panel, and with sc.heal it
        // gives Steve a crystal in his own slot 0.
        assertTrue(run("perm sc.heal", "click 0").contains("click 0: cancelled"));
        assertEquals("DIAMOND \u00a7aHealing Crystal x1", slot(0));
        // Reloaded, slot 0 asks for an EMERALD while the open panel still shows the DIAMOND.
        writeConfig("CrystalTypes:", "  Heal: EMERALD");
        // Slot 25 of the panel reloads the config, and it is opened with the pb.reload node, not
        // sc.reload.
        assertTrue(run("perm pb.reload", "click 25").contains("Config Successfully Reloaded"));
        run("click 0");
        // Because the DIAMOND still shown in the panel no longer matches the reloaded material,
        // this click adds nothing: the first crystal stays alone at x1 and slot 1 remains empty.
        assertEquals("DIAMOND \u00a7aHealing Crystal x1", slot(0));
        assertEquals("empty", slot(1));
        // Opened again, as for a second player, it is the same panel: clicks in the first view stay cancelled.
        InventoryView first = steve.getOpenInventory();
        run("/sc admin");
        // The event is built by hand on the earlier view because Steve's open view is now the
        // second one; the click must still be recognised as a panel click.
        InventoryClickEvent click = new InventoryClickEvent(first, 26);
        server.callEvent(click);
        assertTrue(click.isCancelled());
    }

    @Test
    void healingCrystal() throws Exception {
        start();
        // Health is dropped to 5 first, so the use has something to heal and the crystal is spent.
        String out = run("perm sc.heal", "/sc heal", "health 5", "use");
        assertEquals(20, steve.getHealth());
        assertEquals("empty", slot(0));
        assertTrue(out.contains("\u00a7aYou Have Been Healed!"));
    }

    @Test
    void foodCrystal() throws Exception {
        start();
        // Food goes down to 5 first; a full stomach would refuse the crystal, as RulesTest shows.
        String out = run("perm sc.feed", "/sc feed", "food 5", "use");
        assertEquals(20, steve.getFoodLevel());
        assertEquals("empty", slot(0));
        assertTrue(out.contains("You Have Been Fed!"));
    }

    @Test
    void moneyCrystal() throws Exception {
        start("MoneyCrystal: 250");
        String out = run("perm sc.money", "/sc money", "use");
        assertEquals(250, server.economy.getBalance(steve));
        assertEquals("empty", slot(0));
        assertTrue(out.contains("You Have Been Paid \u00a7a$250"));
    }

    @Test
    void expCrystal() throws Exception {
        start();
        String out = run("perm sc.exp", "/sc exp", "use");
        assertEquals(50, steve.getTotalExperience());
        assertEquals("empty", slot(0));
        assertTrue(out.contains("You Got Some EXP!"));
    }

    @Test
    void commandCrystals() throws Exception {
        start();
        // The four crystals fill slots 0 to 3 in command order: spawn, sun, day, god.
        run("perm sc.spawn sc.sun sc.day sc.god sc.trick", "/sc spawn", "/sc sun", "/sc day", "/sc god");
        // Without the rights for weather, time and summon, those crystals do nothing and are kept.
        assertFalse(run("hold 1", "use", "hold 2", "use", "hold 3", "use").contains("issued server command"));
        // The day crystal in slot 2 survives the refused use, which shows a failed command spends
        // nothing.
        assertEquals("GHAST_TEAR \u00a7aDay Crystal x1", slot(2));
        String out = run("perm minecraft.command.weather minecraft.command.time minecraft.command.summon",
                "hold 0", "use", "hold 1", "use", "hold 2", "use", "hold 3", "use");
        for (String command : new String[] {"spawn", "weather clear", "time set day", "summon minecraft:tnt ~ ~ ~"}) {
            assertTrue(out.contains("[server] Steve issued server command: /" + command), command);
        }
        assertTrue(out.contains("It Was A Trick!"));
        for (int index = 0; index < 4; index++) {
            // With the vanilla nodes granted, all four crystals were spent on this second pass.
            assertEquals("empty", slot(index));
        }
    }

    @Test
    void opCrystal() throws Exception {
        start();
        String out = run("perm sc.op", "/sc op", "use");
        assertTrue(out.contains("effect: BLINDNESS for 100 ticks, amplifier 3"));
        assertTrue(out.contains("velocity: 0.0,1.5,0.0"));
        assertTrue(out.contains("sound: ENTITY_ENDER_DRAGON_GROWL"));
        assertTrue(out.contains("title: \u00a76You Are Now Op! / \u00a7aOr Are You?"));
        assertEquals("empty", slot(0));
    }

    @Test
    void deathMessages() throws Exception {
        start();
        // Alex kills Steve; both sounds go to Steve, and each player gets the message meant for
        // his side of the kill.
        String out = run("die Alex");
        assertTrue(out.contains("[Steve] sound: BLOCK_ANVIL_LAND"));
        assertTrue(out.contains("[Steve] sound: ENTITY_ENDER_DRAGON_GROWL"));
        assertTrue(out.contains("[Alex] \u00a76[\u00a7aSc\u00a76] \u00a7cYou Killed Steve!"));
        assertTrue(out.contains("[Steve] \u00a76[\u00a7aSc\u00a76] \u00a7cYou Were Killed By Alex!"));
    }

    @Test
    void metricsWritesItsConfig() throws Exception {
        start();
        // The bStats metrics save their own config under plugins/bStats on enable, turned on and
        // holding a server UUID.
        String config = Files.readString(new File(folder, "plugins/bStats/config.yml").toPath());
        assertTrue(config.contains("enabled: true"));
        assertTrue(config.contains("serverUuid: "));
    }
}
