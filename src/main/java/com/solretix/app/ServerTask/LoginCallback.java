/*
 * Receives response text from the network tasks here, on the UI thread.
 */
package com.solretix.app.ServerTask;

public interface LoginCallback {
	void loginCallbak(String response);
}
