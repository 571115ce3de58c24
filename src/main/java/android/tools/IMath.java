/*
 * Degree-based trigonometry helpers: sine and cosine come from 360-entry lookup tables with linear
 * interpolation, and a screen-space angle is built on a cheap distance estimate.
 */
package android.tools;

public class IMath {
	static final int totle = 360;
	static double[] CosTable = new double[totle];
	static double[] SinTable = new double[totle];

	/**
	 * Example: a = -30.5 wraps to 329.5, so c = 329 and p = 0.5, giving the midpoint of entries
	 * 329 and 330. The tables hold zeros until InitSinCosTable runs.
	 */
	public static double FastCos(double a) {
		a = a % totle;
		if (a < 0) {
			a += totle;
		}
		int c = (int) a;
		double p = a - c;
		// wrap to the first entry between 359 and 360 degrees
		return CosTable[c] + (CosTable[(c + 1) % totle] - CosTable[c]) * p;
	}

	public static double FastSin(double a) {
		a = a % totle;
		if (a < 0) {
			a += totle;
		}
		int c = (int) a;
		double p = a - c;
		// wrap to the first entry between 359 and 360 degrees
		return SinTable[c] + (SinTable[(c + 1) % totle] - SinTable[c]) * p;
	}

	public static int InitSinCosTable() {

		for (int i = 0; i < totle; i++) {
			double a = Math.PI * i / 180;
			CosTable[i] = Math.cos(a);
			SinTable[i] = Math.sin(a);
		}

		return 1;
	}

	public static float _ABS(float a) {
		return a < 0 ? -a : a;
	}

	public static float getAngle(float x1, float y1, float x2, float y2) {
		// The result is in degrees with y flipped, so upward is positive. acos gives 0 to 180, and
		// the result is negated when the second point is lower on screen.
		float cosValue = (float) (180 * ((float) Math.acos((x2 - x1) / getDistance((x2 - x1), (y1 - y2))) / Math.PI));
		if (y1 - y2 < 0)
			cosValue = -cosValue;
		else if (y1 - y2 == 0 && x2 - x1 < 0)
			cosValue = 180;
		return cosValue;
	}

	public static final float getDistance(float dx, float dy)// Not accurate as
																// sqrt(x*x+y*y), but
																// much
																// faster
	{
		dx = (dx >= 0 ? dx : -dx);
		dy = (dy >= 0 ? dy : -dy);
		// The result is the larger leg plus 5/12 of the smaller one. For dx=3 and dy=4 that gives
		// 4 + 1.25 = 5.25 against a true length of 5.
		return (dy >= dx) ? (dx / 6 + (dy + dx - dx / 2 - dx / 4)) : (dy / 6 + (dy + dx - dy / 2 - dy
				/ 4));
	}

	public float DegToRad(float deg) {
		return (float) (Math.PI * deg / 180);
	}
}
