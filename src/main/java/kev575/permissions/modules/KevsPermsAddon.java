/*
 * Abstract JavaPlugin subclass that adds no members, so subclasses get only JavaPlugin's
 * behaviour.
 */
package kev575.permissions.modules;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class KevsPermsAddon extends JavaPlugin
{
}
