package base;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font renderer for J2ME programs
 * Supports both full-size and scaled-down glyphs
 */
public final class BitmapFont {
    private Image glyphImage;           // Font image containing all glyphs
    private int[] glyphWidths;          // Width of each glyph
    private int clipWidth;              // Clip area width
    private int clipHeight;             // Clip area height
    private int charSpacing;            // Spacing between characters
    private int glyphHeight;            // Height of each glyph
    private boolean scaled = false;     // Whether font is scaled down
    private boolean fallbackMode = false; // Fallback to standard font if load fails
    
    // Default glyph widths, indexed from character code 32
    private int[] defaultWidths = {
        4, 6, 7, 11, 9, 17, 11, 4, 7, 7, 9, 11, 5, 7, 5, 9, 9, 9, 9, 9,
        9, 9, 9, 9, 9, 9, 5, 5, 11, 11, 11, 8, 13, 10, 10, 10, 10, 9, 9,
        10, 11, 6, 7, 9, 8, 12, 10, 11, 9, 11, 9, 9, 8, 10, 10, 14, 10,
        10, 9, 6, 9, 6, 10, 9, 9, 9, 9, 8, 9, 9, 5, 9, 9, 4, 5, 8, 4, 14,
        9, 9, 9, 9, 6, 8, 6, 9, 9, 12, 9, 9, 8, 9, 8, 9, 11, 13, 10, 13,
        4, 9, 8, 15, 10, 10, 9, 24, 9, 7, 15, 13, 9, 13, 13, 4, 4, 8, 8,
        10, 9, 13, 9, 13, 8, 7, 14, 13, 8, 10, 4, 6, 9, 9, 9, 9, 8, 9, 9,
        12, 8, 11, 11, 7, 12, 9, 7, 11, 8, 8, 9, 9, 9, 5, 9, 8, 8, 11,
        15, 15, 15, 8, 10, 10, 10, 10, 10, 10, 14, 10, 9, 9, 9, 9, 6, 6,
        6, 6, 10, 10, 11, 11, 11, 11, 11, 11, 11, 10, 10, 10, 10, 10, 9,
        9, 9, 9, 9, 9, 9, 9, 14, 8, 9, 9, 9, 9, 4, 4, 4, 4, 9, 9, 9, 9, 9,
        9, 9, 11, 9, 9, 9, 9, 9, 9, 9, 9
    };
    
    /**
     * Constructor
     * @param width Screen width
     * @param height Screen height
     * @param spacing Unused; character spacing is always 0
     */
    public BitmapFont(int width, int height, int spacing) {
        this.clipWidth = width;
        this.clipHeight = height;
        // Spacing is forced to 0, so glyph widths alone decide advance.
        this.charSpacing = 0;
        this.glyphWidths = defaultWidths;
        this.glyphHeight = 16;
        this.scaled = false;
    }
    
    /**
     * Load font image
     * @param filename Font image file path
     * @param yOffset Unused
     * @param useScaled If true, load scaled font
     * @return true if loaded successfully, false if fallback to standard font
     */
    public final boolean load(String filename, int yOffset, boolean useScaled) {
        fallbackMode = false;
        
        // Determine font height based on scale
        if (useScaled) {
            this.scaled = true;
            this.glyphHeight = 12;
        }
        
        try {
            // Release previous font image
            if (glyphImage != null) {
                glyphImage = null;
            }
            
            glyphImage = Image.createImage(filename);
        } catch (Exception e) {
            fallbackMode = true;
        }
        
        return !fallbackMode;
    }
    
    /**
     * Draw text with bitmap font
     * @param g Graphics context
     * @param text Text to draw
     * @param x X position
     * @param y Y position
     */
    public final void drawText(Graphics g, String text, int x, int y) {
        int textLength = text.length();
        int currentX = x;
        
        if (textLength == 0) {
            return;
        }
        
        // Use standard font if custom font failed to load
        if (fallbackMode) {
            g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
            return;
        }
        
        // Draw each character
        for (int i = 0; i < textLength; i++) {
            char c = text.charAt(i);
            // Glyphs sit in one row at a fixed pitch equal to glyphHeight, so character 'A' (65)
            // maps to index 33 and starts at x = 33*16 = 528 in the image.
            int glyphIndex = c - 32; // Convert character to glyph index
            int glyphWidth = glyphWidths[glyphIndex];
            
            // Adjust width for scaled fonts
            if (scaled) {
                // Scaled widths round down, e.g. 9 becomes 6 and 17 becomes 12.
                glyphWidth = (int) Math.floor(glyphWidth * 0.75);
            }
            
            // Calculate glyph position in image
            int glyphX = glyphIndex * glyphHeight;
            
            // Set clipping area and draw glyph
            g.setClip(0, 0, clipWidth, clipHeight);
            g.clipRect(currentX, y, glyphWidth, glyphHeight);
            // The image is shifted left by glyphX so the clip window reveals just that glyph.
            g.drawImage(glyphImage, currentX - glyphX, y, Graphics.TOP | Graphics.LEFT);
            
            // Move to next character position
            currentX += glyphWidth + charSpacing;
        }
    }
    
    /**
     * Measure text width
     * @param text Text to measure
     * @return Total width in pixels
     */
    public final int measureText(String text) {
        // Measures with the custom widths even in fallback mode, so the result may not match the
        // system font actually drawn.
        int textLength = text.length();
        int totalWidth = 0;
        
        if (textLength == 0) {
            return 0;
        }
        
        // Calculate width for each character
        for (int i = 0; i < textLength; i++) {
            char c = text.charAt(i);
            int glyphIndex = c - 32;
            int glyphWidth = glyphWidths[glyphIndex];
            
            // Adjust width for scaled fonts
            if (scaled) {
                glyphWidth = (int) Math.floor(glyphWidth * 0.75);
            }
            
            totalWidth += glyphWidth + charSpacing;
        }
        
        return totalWidth;
    }
}
