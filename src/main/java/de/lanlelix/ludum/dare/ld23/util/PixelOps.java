/*
 * Darkens or slightly lightens the ARGB pixels of a scaled Bitmap in place to give it texture. The
 * bulk methods choose which pixels to touch: each pixel at random, random square blocks, the lower
 * half of each scaled row band, or alternating column stripes. Each chosen pixel goes to a
 * per-pixel routine that splits it into channels, applies one shared value to each channel through
 * darkenColorTone and repacks it with alpha unchanged.
 */
package de.lanlelix.ludum.dare.ld23.util;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

import java.util.Random;

public class PixelOps {

	public static final Random RANDOM = new Random();
	
    public static void main(String[] args) {
	int p =  -13554901 ;
	int a = p >>> 24 & 0xFF;
	int r =  p >>> 16 & 0xFF;
	int g =  p >>> 8 & 0xFF;
	int b =  p & 0xFF;
	int stdSubstractValue = 8  + (int) (Math.pow(r + g +b, 2) / TWO_POW_15); 
	System.out.println(stdSubstractValue);
    }

    public static int softMedianDarkenPixel(int p) {
	int a = p >>> 24 & 0xFF;
	int r =  p >>> 16 & 0xFF;
	int g =  p >>> 8 & 0xFF;
	int b =  p & 0xFF;
	
	int colorSum = r + g +b;
	// Brighter pixels lose more: a channel sum of 300 gives 300*300/32768 = 2 after truncation, so
	// 4 + 2 = 6.
	int stdSubstractValue =  4  + (int)(Math.pow(colorSum , 2)/TWO_POW_15); 
	// Sums of 690 and above use a fixed 6 instead of the 18 or more the formula would give there.
	if(colorSum >=  690)
	    stdSubstractValue= 6;
	r = darkenColorTone(r,stdSubstractValue);
	g = darkenColorTone(g,stdSubstractValue);
	b = darkenColorTone(b,stdSubstractValue);
	return CheapColor.colorOfARGB(a, r, g, b);
    }
    
    public static final int TWO_POW_15 = (int) Math.pow(2, 15);

    public static int medianHardenPixel(int p) {
	int a = p >>> 24 & 0xFF;
	int r =  p >>> 16 & 0xFF;
	int g =  p >>> 8 & 0xFF;
	int b =  p & 0xFF;
	int colorSum = r + g +b;
	// Same curve as softMedianDarkenPixel with base 7, so a sum of 300 gives 9, and sums from 690
	// up get a fixed 8.
	int stdSubstractValue =  7 +(int)(Math.pow(colorSum ,2)/TWO_POW_15);
	if(colorSum >=  690)
	    stdSubstractValue =8;
	
	r = darkenColorTone(r,stdSubstractValue);
	g = darkenColorTone(g,stdSubstractValue);
	b = darkenColorTone(b,stdSubstractValue);
	return CheapColor.colorOfARGB(a, r, g, b);
    }

    private static int darkenPixel(int p, int stdSubstractValue) {
	int a = p >>> 24 & 0xFF;
	int r = p >>> 16 & 0xFF;
	int g = p >>> 8 & 0xFF;
	int b = p & 0xFF;
	int colorSum = r + g + b;
	// Negative values brighten, so near-white pixels have either effect doubled.
	if (colorSum >= 690)
	    stdSubstractValue *= 2;
	r = darkenColorTone(r, stdSubstractValue);
	g = darkenColorTone(g, stdSubstractValue);
	b = darkenColorTone(b, stdSubstractValue);
	return CheapColor.colorOfARGB(a, r, g, b);
    }

    public static int darkenColorTone(int colorTone, int stdSubstractValue) {
	// A negative value raises the tone. Results above 255 clamp to 255 and results at or below
	// zero become 0, so 10 minus 6 gives 4 and 3 minus 6 gives 0.
	if (stdSubstractValue < 0 && colorTone - stdSubstractValue < 0) // overflow
	    return stdSubstractValue;
	else if ((colorTone - stdSubstractValue) > 255)
	    return 255;
	else if (colorTone > stdSubstractValue)
	    return colorTone - stdSubstractValue;
	else
	    return 0;
    }

    public static void randomDarkenPixels( Bitmap resizedBitmap) {
	for (int i = 0; i < resizedBitmap.pixels.length; i++) {
	    resizedBitmap.pixels[i] = randomDarkenPixels(resizedBitmap.pixels[i]);
	}
    }

    public static void randomDarkenMetaPixel(Bitmap resizedBitmap, int normalWidth, int normalHeight, int scale) {
	// Scales 1 and 2 are skipped entirely.
	if (scale <= 2)
	    return;
	int subpixelWidth  = scale/2; //how much sub pixel
	// With scale 4 each block is 2 by 2 pixels, and the loops cover normalWidth*2 by
	// normalHeight*2 blocks. Each block gets one random value from -5 to 6, so the whole block
	// shifts together.
	int rowHeightInMetaPixel  = (scale ) / subpixelWidth;
	for (int metaPixelX = 0;  metaPixelX < normalWidth * rowHeightInMetaPixel ; metaPixelX++) {
	    for (int metaPixelY =  0; metaPixelY < normalHeight * rowHeightInMetaPixel ; metaPixelY++) {
		int firstPixel = (subpixelWidth * resizedBitmap.width * metaPixelY) + (metaPixelX * subpixelWidth);
		int substractValue = RANDOM.nextInt(12)-5;
		for (int row = 0; row < subpixelWidth; row++) {
		    for (int column = 0; column < subpixelWidth; column++) {
			int pixel = row * resizedBitmap.width + firstPixel + column;
			resizedBitmap.pixels[pixel] = darkenPixel(resizedBitmap.pixels[pixel], substractValue);
		    }
		}
		 
	    }
	}
    }

    private static int randomDarkenPixels(int p) {
	// Values run from -2 to 2, so a pixel may be lightened, left unchanged or darkened.
	return darkenPixel(p, RANDOM.nextInt(5) - 2);

    }

    public static void darkenBottomHalfOfPixels(Bitmap resizedBitmap, int gameSmallWidth, int gameSmallHeight,
	    int scale) {
	int numberOfLines = gameSmallHeight;
	int countPixelPerDarken = resizedBitmap.width * (scale /2);
	for (int line = 0; line < numberOfLines; line++) {
	    for (int i = 0; i < countPixelPerDarken; i++) {
		int pixelIndex = countPixelPerDarken + i + (line * resizedBitmap.width * scale);
		resizedBitmap.pixels[pixelIndex] = medianHardenPixel(resizedBitmap.pixels[pixelIndex]);
	    }
	}
    }

    public static void darkenColumns(Bitmap scaledBitmap, int normalWidth, int normalHeight, int scale) {
	int numberOfLines = scaledBitmap.height;
	for (int line = 0; line < numberOfLines ; line++) {
	    // Stepping by 2*scale and touching scale pixels darkens every other scaled column, for
	    // example columns 0-2 and 6-8 with scale 3.
	    for (int pixelX = 0; pixelX < scaledBitmap.width; pixelX+=2*scale) {
		for (int i = 0; i < scale; i++) {
		    int pixelIndex =  (line * scaledBitmap.width) + pixelX + i ;
		    scaledBitmap.pixels[pixelIndex] = medianHardenPixel(scaledBitmap.pixels[pixelIndex]);
		}
	    }
	}
    }
}
