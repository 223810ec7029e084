/*
 * Sends any absolute URL to the server named by the app.server property instead of its own host.
 */
package com.solretix.app.ServerTask;

/**
 * The one setting that points every request the app makes to its servers (the site, the news feeds, the price
 * report) at another server, such as the stand-in in stubs/: the system property "app.server", for example
 * "http://127.0.0.1:8090". When it is empty or unset, the addresses in the code are used unchanged.
 */
public class ServerAddress {

    /** The url with its scheme and host replaced by the setting's, when it is set. */
    public static String of(String url) {
        String server = System.getProperty("app.server", "");
        return server.isEmpty() ? url : server + url.replaceFirst("^[a-z]+://[^/]+", "");
    }
}
