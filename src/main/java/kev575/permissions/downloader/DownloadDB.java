/*
 * Gson target for the downloaded JSON database: plugin names mapped to download URLs, plus a
 * version string.
 */
package kev575.permissions.downloader;

import java.util.HashMap;

public class DownloadDB
{
    public HashMap<String, String> plugins;
    String version;
}
