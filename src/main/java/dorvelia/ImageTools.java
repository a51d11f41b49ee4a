/*
 * Scales images for the background and the item sprites.
 */
package dorvelia;

import javax.microedition.lcdui.Image;

public final class ImageTools {

    // Scales to exactly width x height (nearest pixel), keeping transparency.
    public static Image resizeImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourceRgb = new int[sourceWidth * sourceHeight];
        // Reads every source pixel as ARGB, row after row, with a scan length equal to the source
        // width.
        source.getRGB(sourceRgb, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Nearest neighbour with integer division, which rounds down. Scaling 100 source rows
            // to 320, destination row 100 reads source row 100 * 100 / 320 = 31.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = sourceRgb[row + x * sourceWidth / width];
            }
        }
        // true keeps the alpha bytes read by getRGB, so transparent pixels stay transparent.
        return Image.createRGBImage(rgb, width, height, true);
    }
}
