package me.Ghoul.SimpleCrystals.sc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/** Starts the plug-in on the stand-in server, from its plugin.yml, in a temporary folder. */
abstract class ServerHarness {
    @TempDir
    File folder;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StandInServer server;
    StandInPlayer steve;

    /** With Vault and an economy; config.yml holds these lines before the start, when any are given. */
    void start(String... config) throws Exception {
        start(true, true, config);
    }

    void start(boolean vault, boolean economy, String... config) throws Exception {
        // Written before the server starts, so the plug-in reads these lines when it is enabled;
        // with none, any file already in the folder stays as it is.
        if (config.length > 0) {
            writeConfig(config);
        }
        server = new StandInServer(folder, new PrintStream(printed, true, StandardCharsets.UTF_8), vault, economy);
        server.load(getClass().getClassLoader());
        steve = server.steve;
    }

    void writeConfig(String... lines) throws IOException {
        File file = configFile();
        // The plug-in's data folder may not exist before the first start.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    File configFile() {
        return new File(folder, "plugins/SimpleCrystals/config.yml");
    }

    /** Carries out these console lines and gives what they printed. */
    String run(String... lines) {
        // Cleared first, so neither start-up output nor earlier runs are returned.
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** What is in that slot of Steve's inventory: material, name and amount, or "empty". */
    String slot(int index) {
        ItemStack item = steve.getInventory().getItem(index);
        // An unnamed stack reads "DIAMOND  x1", with two spaces, because its display name is then
        // empty.
        return item == null ? "empty" : item.getType() + " " + item.getItemMeta().getDisplayName() + " x" + item.getAmount();
    }
}
