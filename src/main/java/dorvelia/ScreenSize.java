package dorvelia;

// The screen the game is laid out for.
public final class ScreenSize {

    /**
     * Portrait 240 x 320, the size the tests start the emulator at.
     */
    public static final int WIDTH = 240;
    public static final int HEIGHT = 320;
}
