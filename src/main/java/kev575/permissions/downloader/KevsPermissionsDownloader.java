/*
 * A Bukkit addon that downloads plugin jars listed in a remote JSON database. On enable it saves
 * the database to a temporary file in the data folder and parses it with Gson into a DownloadDB.
 * The command prints version info when given no arguments, and downloads the matching entry into
 * plugins/ when given one name. Tab completion offers database names that match the typed prefix.
 * Both handlers read the db field, so the database must load first; a failed load disables the
 * addon.
 */
package kev575.permissions.downloader;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kev575.permissions.modules.KevsPermsAddon;

import org.apache.commons.io.FileUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.util.StringUtil;

public class KevsPermissionsDownloader extends KevsPermsAddon {

    private DownloadDB db;

    @Override
    public void onEnable(){
        super.onEnable();
        this.loadDatabase();
    }

    private void loadDatabase(){
        try {
            // The kp.database system property can replace the default database URL; both timeouts
            // are 5000 ms.
            FileUtils.copyURLToFile(new URL(System.getProperty("kp.database", "https://downloads.example/files/kp-db.json")), new File(getDataFolder(), "tmp_database.json"), 5000, 5000);
            // Reads back the copy just written, decoding it with the platform default charset.
            String dbstring = new String(Files.readAllBytes(Paths.get(new File(getDataFolder(), "tmp_database.json").getAbsolutePath())));
            this.db = new Gson().fromJson(dbstring, DownloadDB.class);
        } catch (IOException e) {
            System.out.println("KP-ERORR: CANT LOAD DB FILE! ("+e.getMessage()+")");
            // Disables the addon when the fetch or the read fails, so it never runs without a
            // database.
            this.setEnabled(false);
            e.printStackTrace();
        }
    }

    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        if(cmd.getName().equalsIgnoreCase("kevspermissionsdownloader")){
            if(args.length == 1){
                final List<String> completions = new ArrayList<>();
                final String partialCommand = args[0];
                // Database keys are the candidates; copyPartialMatches keeps those starting with
                // the typed text, ignoring case.
                final List<String> commands = new ArrayList<>(this.db.plugins.keySet());
                StringUtil.copyPartialMatches(partialCommand, commands, completions);
                Collections.sort(completions);
                return completions;
            }
        }
        // Returning null lets Bukkit fall back to its default completion.
        return null;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("kevspermissionsdownloader")) {
            if(args.length == 0){
                sender.sendMessage("§9KevsPermissionsDownloader §av"+getDescription().getVersion()+" §7(DB-Version: §a"+db.version+"§7)");
                sender.sendMessage("§c/"+label+" <name> §8-> §7Downloads the selected file.");
            }else if(args.length == 1){
                // The argument is lowercased before lookup, so only keys stored in lowercase can
                // ever match.
                if(this.db.plugins.containsKey(args[0].toLowerCase())){
                    long start = System.currentTimeMillis();

                    try {
                        // the file name is the last path segment of the download URL
                        final String name = new URL(this.db.plugins.get(args[0].toLowerCase())).toString().split("/")[new URL(this.db.plugins.get(args[0].toLowerCase())).toString().split("/").length-1];
                        // A URL ending in /files/Foo.jar is saved as plugins/Foo.jar, replacing
                        // any file already there.
                        FileUtils.copyURLToFile(new URL(this.db.plugins.get(args[0].toLowerCase())), new File("plugins/", name), 5000, 5000);
                    } catch (MalformedURLException e) {
                        sender.sendMessage("§cThe URL §a"+this.db.plugins.get(args[0].toLowerCase())+" §cis not valid.");
                        return true;
                    } catch (IOException e) {
                        sender.sendMessage("§cError during I/O operations: §r"+e.getMessage());
                        return true;
                    }


                    // Converts milliseconds to seconds rounded to two decimals: 1234 ms gives
                    // 1.234, then 123.4 rounds to 123, giving 1.23.
                    double seconds = Math.round(((System.currentTimeMillis()-start)/1000.0)*100) / 100.0;

                    sender.sendMessage("§9KevsPermissionsDownloader§8: §aDone downloading of "+args[0].toLowerCase()+" in "+seconds+" second(s).");
                    sender.sendMessage("§6§lPRO-TIP: §6§oYou need to reload or restart the server to enable the plugin.");
                }else{
                    sender.sendMessage("§cThat plugin does not exist in current database!");
                    sender.sendMessage("§6§lPRO-TIP: §6§oPress TAB while typing the name into the chat. If the plugin exist, it will auto-complete.");
                }
            }
        }
        // Always returns true, so Bukkit never prints the command's usage text.
        return true;
    }

}
