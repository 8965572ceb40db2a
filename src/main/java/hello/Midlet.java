package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The start. The host creates the one instance, which getInstance hands to BitmapFont.loadFont.
 */
public final class Midlet extends MIDlet {
    private static Midlet instance;

    public Midlet() {
        instance = this;
    }

    public static final Midlet getInstance() {
        return instance;
    }

    /**
     * Shows a canvas with the lap count drawn in the digit font, or a blank one when the font fails
     * to load.
     */
    protected final void startApp() {
        final BitmapFont font = BitmapFont.loadFont(GameConfig.digitFontPath);
        Display.getDisplay(this).setCurrent(new Canvas() {
            protected void paint(Graphics g) {
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, getWidth(), getHeight());
                if (font != null) {
                    font.drawNumber(g, GameConfig.lapCount, (getWidth() - 3 * font.getCharWidth()) / 2, getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                }
            }
        });
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }
}
