/*
 * Maps MRAID view states to the codes 1 through 4, from LOADING to HIDDEN.
 */
package com.nordenor.android.sdk.view.mraid;

public enum AdServerMRAIDViewState {

	LOADING(1), DEFAULT(2), EXPANDED(3), HIDDEN(4);
	
	private int stateCode;
	
	private AdServerMRAIDViewState(int stateCode){
		this.stateCode = stateCode; 
	}

    /**
     * Returns null for a code with no match, such as 0 or 5.
     */
    public static AdServerMRAIDViewState getStateByCode(int stateCode) {
		for (AdServerMRAIDViewState state : AdServerMRAIDViewState.values()) {
			if (state.getStateCode() == stateCode) {
				return state;
			}
		}
		return null;
	}
    
    public int getStateCode() {
		return stateCode;
	}

}
