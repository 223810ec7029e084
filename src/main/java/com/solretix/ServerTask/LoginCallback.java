/*
 * Receives a task's raw server reply; every task here except ForgotPwdTask reports through it.
 */
package com.solretix.ServerTask;

public interface LoginCallback {
	void loginCallbak(String result);
}
