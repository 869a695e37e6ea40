// Stand-in for the com.kk engine's Color: red, green, blue and alpha from 0 to 1.
package com.kk.util.color;

public class Color {

	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color YELLOW = new Color(1, 1, 0);

	/** Opaque white packed as alpha-blue-green-red bytes in a float's bits (lowest bit cleared so it is never NaN). */
	public static final float WHITE_ABGR_PACKED_FLOAT = Float.intBitsToFloat(0xFFFFFFFF & 0xFEFFFFFF);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public float getAlpha() {
		return this.mAlpha;
	}
}
