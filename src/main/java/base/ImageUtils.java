/*
 * Pixel-level helpers that read an image's ARGB data with getRGB, rewrite the int array and build
 * a new RGB image from it.
 */
package base;

import javax.microedition.lcdui.Image;

public final class ImageUtils
{

    /**
     * Nearest-neighbour scaling; n_w and n_h must be positive because they are divisors. x_err
     * carries the width remainder so each row steps exactly o_w source pixels; for example,
     * scaling 5 columns to 2 picks columns 0 and 2.
     */
    public static Image resample(Image src, int n_w, int n_h, boolean processAlpha)
    {
        int o_w, o_h;

        o_w = src.getWidth();
        o_h = src.getHeight();

        int original[] = new int[o_w * o_h];
        src.getRGB(original, 0, o_w, 0, 0, o_w, o_h);

        int resampled[] = new int[n_w * n_h];

        int i, j;

        int x_ratio, x_advance;
        int y_ratio, y_advance;

        x_ratio = o_w / n_w;
        x_advance = o_w % n_w;

        // rows to skip after a row is done; the row itself was already walked through
        y_ratio = (o_h / n_h) * o_w - o_w;
        y_advance = o_h % n_h;

        int x_err, y_err;

        int o_idx, r_idx;

        o_idx = r_idx = x_err = y_err = 0;

        i = n_h;
        do
        {
            j = n_w;
            do
            {
                resampled[r_idx++] = original[o_idx];
                o_idx += x_ratio;
                if ((x_err += x_advance) >= n_w)
                {
                    x_err -= n_w;
                    o_idx++;
                }
            } while (--j > 0);

            // y_ratio is negative when enlarging vertically, which rewinds to the start of the row
            // so it is repeated.
            o_idx += y_ratio;
            if ((y_err += y_advance) >= n_h)
            {
                y_err -= n_h;
                o_idx += o_w;
            }
        } while (--i > 0);

        return Image.createRGBImage(resampled, n_w, n_h, processAlpha);
    }

    /**
     * Only pixels with a nonzero red channel change: their alpha byte is cleared and xrgb is ORed
     * in, so existing RGB bits are kept.
     */
    public static Image recolor(Image img, int xrgb)
    {

        int w = img.getWidth(), h = img.getHeight();
        int[] buf = new int[w * h];

        img.getRGB(buf, 0, w, 0, 0, w, h);
        int red;

        for (int i = 0; i < w * h; i++)
        {
            red = buf[i] & 0xff0000;

            if (red != 0)
            {
                buf[i] &= 0x00ffffff;
                buf[i] |= xrgb;
            }
        }

        return Image.createRGBImage(buf, w, h, true);
    }

}
