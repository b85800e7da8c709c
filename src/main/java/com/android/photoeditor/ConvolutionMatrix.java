/*
 * Convolves a bitmap's colour channels with a square weight kernel and returns a new ARGB_8888
 * bitmap. Callers fill Matrix through the constructor and applyConfig, or by writing the field
 * directly, and may set Factor and Offset before calling computeConvolution3x3. That method reads
 * the kernel without changing it.
 */
package com.android.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A size x size kernel of weights. Each colour channel of a pixel becomes the weighted sum of its
 * neighbourhood divided by Factor, plus Offset, clamped to 0..255.
 */
public class ConvolutionMatrix {
	/**
	 * Indexed [row][column]. computeConvolution3x3 reads only [0..2][0..2], so a kernel made with
	 * a size below 3 throws ArrayIndexOutOfBoundsException there.
	 */
	public double[][] Matrix;
	/**
	 * Divides every weighted sum. A zero Factor gives infinity or NaN, which clamp turns into 255
	 * or 0.
	 */
	public double Factor = 1;
	public double Offset = 0;

	public ConvolutionMatrix(int size) {
		Matrix = new double[size][size];
	}

	/** config is read row by row: config[y][x]. */
	public void applyConfig(double[][] config) {
		for (int y = 0; y < Matrix.length; ++y) {
			// Copies Matrix.length values from each of the first Matrix.length rows, so config
			// must be at least that large in both directions.
			System.arraycopy(config[y], 0, Matrix[y], 0, Matrix.length);
		}
	}

	/** The one-pixel border keeps src's pixels, and every pixel keeps its own alpha. */
	public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		// The result starts as a copy so the untouched border keeps src's pixels. Neighbours are
		// always read from pixels, never from result, so earlier outputs never feed later ones.
		int[] result = pixels.clone();

		for (int y = 1; y < height - 1; ++y) {
			for (int x = 1; x < width - 1; ++x) {
				double red = 0, green = 0, blue = 0;
				for (int i = 0; i < 3; ++i) {
					for (int j = 0; j < 3; ++j) {
						// i and j shift the window by -1..+1. For example, x=1, y=1 reads rows
						// 0..2 and columns 0..2.
						int pixel = pixels[(y + i - 1) * width + x + j - 1];
						red += Color.red(pixel) * matrix.Matrix[i][j];
						green += Color.green(pixel) * matrix.Matrix[i][j];
						blue += Color.blue(pixel) * matrix.Matrix[i][j];
					}
				}
				result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
						clamp(red / matrix.Factor + matrix.Offset),
						clamp(green / matrix.Factor + matrix.Offset),
						clamp(blue / matrix.Factor + matrix.Offset));
			}
		}

		// The output is always ARGB_8888, whatever src's config is.
		Bitmap bmOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmOut.setPixels(result, 0, width, 0, 0, width, height);
		return bmOut;
	}

	private static int clamp(double value) {
		// The cast truncates toward zero, so 127.9 becomes 127. NaN fails both comparisons and
		// casts to 0.
		return value < 0 ? 0 : (value > 255 ? 255 : (int) value);
	}
}
