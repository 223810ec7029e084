/*
 * Maps MRAID placement types to integer codes, INLINE to 0 and INTERSTITIAL to 1.
 */
package com.nordenor.android.sdk.view.mraid;

public enum AdServerMRAIDPlacementType {

	INLINE(0), INTERSTITIAL(1);
	
	private int typeCode;
	
	private AdServerMRAIDPlacementType(int typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * Linear search over values(). Any other code, such as 2, returns null.
	 */
	public static AdServerMRAIDPlacementType getPlacementTypeByCode(int typeCode) {
		for (AdServerMRAIDPlacementType placementType : AdServerMRAIDPlacementType.values()) {
			if (placementType.getTypeCode() == typeCode) {
				return placementType;
			}
		}
		return null;
	}

    public int getTypeCode() {
		return typeCode;
	}

}
