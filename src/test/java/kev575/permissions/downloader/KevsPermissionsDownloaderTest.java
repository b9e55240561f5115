/*
 * Checks KevsPermissionsDownloader against a JSON database given as a file URL in the kp.database
 * system property. Each helper call builds and enables a fresh plugin, then calls onCommand or
 * onTabComplete, with a lambda sender that records every message.
 */
package kev575.permissions.downloader;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.command.Command;
import org.junit.Test;

public class KevsPermissionsDownloaderTest {
    private static final String DB = "file:src/test/resources/test-db.json";
    /**
     * Shared by all run calls in one test, so each returned string also contains the output of
     * earlier calls.
     */
    private final List<String> messages = new ArrayList<>();
    private final Command command = new Command("kevspermissionsdownloader") {};

    private KevsPermissionsDownloader enable(String database) {
        System.setProperty("kp.database", database);
        KevsPermissionsDownloader plugin = new KevsPermissionsDownloader();
        plugin.setEnabled(true);
        return plugin;
    }

    private String run(String... args) {
        enable(DB).onCommand(messages::add, command, "kpd", args);
        return String.join("\n", messages);
    }

    @Test
    public void enablingNeedsTheDatabase() {
        assertTrue(enable(DB).isEnabled());
        // setEnabled sets the flag before calling onEnable, so false here means onEnable turned
        // the plugin off again.
        assertFalse(enable("file:absent.json").isEnabled());
    }

    @Test
    public void noArgumentShowsBothVersionsAndTheUsage() {
        String out = run();
        assertTrue(out.contains("v1.0") && out.contains("DB-Version: §a7") && out.contains("/kpd <name>"));
    }

    @Test
    public void aNameDownloadsItsFileIntoPlugins() {
        // Deleting the file first means the isFile check below passes only if this run wrote it.
        new File("plugins/example.jar").delete();
        assertTrue(run("Example").contains("Done downloading"));
        assertTrue(new File("plugins/example.jar").isFile());
    }

    @Test(timeout = 60000)
    public void eachFailedDownloadGetsItsOwnMessage() throws Exception {
        assertTrue(run("unknown").contains("does not exist"));
        assertTrue(run("bad").contains("is not valid"));
        assertTrue(run("empty").contains("Error during I/O"));
        // Binds port 57501 but never accepts or answers, and only for the slow run.
        try (java.net.ServerSocket host = new java.net.ServerSocket(57501)) {
            assertTrue(run("slow").contains("timed out"));
        }
    }

    @Test
    public void tabCompletionGivesTheMatchingNamesSorted() {
        assertEquals(List.of("empty", "example"), enable(DB).onTabComplete(null, command, "kpd", new String[] {"E"}));
    }
}
