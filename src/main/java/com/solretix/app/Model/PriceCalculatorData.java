/*
 * Wraps a single Pr, which is null until setPr runs; toString prints it.
 */
package com.solretix.app.Model;

public class PriceCalculatorData {
	private Pr pr;

	public Pr getPr() {
		return pr;
	}

	public void setPr(Pr pr) {
		this.pr = pr;
	}

	@Override
	public String toString() {
		return "ClassPojo [pr = " + pr + "]";
	}
}
