package com.valberel.sqbbxmx.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * 工具箱, 提供矩形、圆形、三角形碰撞检测等功能
 */
public final class Assistant {
	private static final Random ran = new Random();

	private Assistant() {
	}

	public static int getTriangleArea(int x1, int y1, int x2, int y2, int x3, int y3) {
		// Uses the cross-product (shoelace) form, then halves the result with a truncating shift;
		// for example, (0,0),(4,0),(0,3) gives 12, then 6.
		return Math.abs(x1 * y2 + x2 * y3 + x3 * y1 - x2 * y1 - x3 * y2 - x1 * y3) >> 1;
	}


	/**
	 * Both ranges are closed, so touching ends count as overlap; for example, o1 0, len1 5, o2 5
	 * gives true.
	 */
	public static boolean overlap(int o1, int len1, int o2, int len2) {
		if (o1 <= o2) {
			return o2 <= o1 + len1;
		} else {
			return o1 <= o2 + len2;
		}
	}

	public static boolean insideRect(int pointX, int pointY, int rectX, int rectY, int rectWidth, int rectHeight) {
		return pointX >= rectX && pointX <= rectX + rectWidth && pointY >= rectY && pointY <= rectY + rectHeight;
	}

	public static boolean insideCircle(int pointX, int pointY, int circleX, int circleY, int radius) {
		int w = pointX - circleX;
		int h = pointY - circleY;
		return w * w + h * h <= radius * radius;
	}

	public static boolean insideTriangle(int pointX, int pointY, int triangleX1, int triangleY1, int triangleX2,
			int triangleY2, int triangleX3, int triangleY3) {
		// The point is inside when the three sub-triangles sum to the whole, so points on an edge
		// count. A zero sum, from a degenerate shape, is rejected.
		int triangleArea = getTriangleArea(pointX, pointY, triangleX1, triangleY1, triangleX2, triangleY2) + getTriangleArea(pointX, pointY, triangleX1, triangleY1, triangleX3, triangleY3) + getTriangleArea(pointX, pointY, triangleX2, triangleY2, triangleX3, triangleY3);
		return triangleArea > 0 && getTriangleArea(triangleX1, triangleY1, triangleX2, triangleY2, triangleX3, triangleY3) == triangleArea;
	}


	public static int getRandomInt(int min, int max) throws IllegalArgumentException {
		return getRandomInt(min, max, ran);
	}


	public static int getRandomInt(int min, int max, Random ran) throws IllegalArgumentException {
		if (max < min) {
			throw new IllegalArgumentException();
		}
		// The result falls between min and max inclusive; for example, min 2 and max 5 give 5
		// minus a remainder of 0 to 3.
		return max - Math.abs(ran.nextInt()) % (max - min + 1);
	}


	public static boolean getRandom(int numerator, int denominator) {
		return getRandom(numerator, denominator, ran);
	}


	public static boolean getRandom(int numerator, int denominator, Random ran) {
		// This is true with chance numerator/denominator when the signs agree; for example, 1 and
		// 4 succeed only on remainder 0 of 0 to 3. A denominator of 0 throws ArithmeticException.
		return numerator * denominator >= 0 && Math.abs(ran.nextInt()) % denominator < Math.abs(numerator);
	}

	/**
	 * 判断数字的位数, 返回值范围在1-19之间
	 */
	public static int getDigit(long n) {
		// The digits are counted by comparing against growing powers of ten: 999 gives 3, 1000
		// gives 4, and zero or any negative number gives 1.
		long p = 10;
		int i = 1;
		for (; i < 19; i++) {
			if (n < p) {
				return i;
			}
			p *= 10;
		}
		return 19;
	}


	public static long hexStringToLong(String hexStr) throws IllegalArgumentException {
		int len = hexStr.length();
		// Accepts "0x" or "0X" followed by 1 to 16 digits.
		if (len < 3 || len > 18 || !hexStr.startsWith("0x") && !hexStr.startsWith("0X")) {
			throw new IllegalArgumentException();
		}
		long l = 0;
		for (int i = len - 1, k = 0; i > 1; i--, k++) {
			// Each digit, taken from the right, is shifted left by 4 bits per position; for
			// example, "0x1F" gives 15 + (1 << 4) = 31.
			l += ((long) Character.digit(hexStr.charAt(i), 16)) << (k << 2);
		}
		return l;
	}


	public static byte[] inputStreamToBytes(InputStream is) throws IOException {
		byte b[] = new byte[1024];
		int k;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until read returns -1. The finally block closes the input
		// stream even when reading throws.
		try {
			do {
				k = is.read(b);
				if (k == -1) {
					break;
				}
				baos.write(b, 0, k);
			} while (k >= 0);
		}finally{
			if (is != null) {
				is.close();
			}
			baos.close();
		} 

		return baos.toByteArray();
	}

	public static DataInputStream bytesToDataInputStream(byte[] bytes, int offset, int length) {
		return new DataInputStream(new ByteArrayInputStream(bytes, offset, length));
	}

	public static DataInputStream bytesToDataInputStream(byte[] bytes) {
		return bytesToDataInputStream(bytes, 0, bytes.length);
	}

	public static InputStream getResourceAsStreamFromAssets (Context context,String path) throws IOException {
		return context.getAssets ().open (path);
	}

}
