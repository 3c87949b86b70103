// Stand-in for a Bukkit command: it checks no permission (the plugin answers non-admins itself),
// so its permission message is never shown.
package org.bukkit.command;

public class Command {

public void setPermissionMessage(String permissionMessage) {}

}
