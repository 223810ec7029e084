/*
 * Receives the non-null reply text from ForgotPwdTask on the UI thread.
 */
package com.solretix.app.ServerTask;

public interface ForgotPwdCallback {
	void forgotPwdCallbak(String s);

}
