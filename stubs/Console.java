// Stand-in for a Minecraft server with Bukkit: enables the plug-in, runs console lines as commands.
import java.util.Arrays;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
        CommandSender sender = System.out::println;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            boolean complete = line.endsWith("\t");
            String[] words = (complete ? line.substring(0, line.length() - 1) : line.trim()).split(" +", -1);
            // Every line goes to this one plugin whatever its first word, unlike a Bukkit server,
            // which dispatches by registered command.
            Command command = new Command(words[0]) {};
            String[] arguments = Arrays.copyOfRange(words, 1, words.length);
            if (!plugin.isEnabled()) {
                System.out.println("The plug-in is disabled");
            } else if (complete) {
                System.out.println(plugin.onTabComplete(sender, command, words[0], arguments));
            } else {
                plugin.onCommand(sender, command, words[0], arguments);
            }
        }
    }
}
