/**
 * Vibrates the phone through the running MIDlet's Display.
 */
public final class Vibrator
{
    /**
     * pattern[0] is the length in milliseconds.
     */
    public static void vibrate(final int[] pattern) {
        GameMIDlet.display.vibrate(pattern[0]);
    }
}
