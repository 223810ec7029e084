/*
 * Receives the raw server reply that ForgotPwdTask read.
 */
package com.solretix.ServerTask;

public interface ForgotPwdCallback {
	void forgotPwdCallbak(String result);
}
