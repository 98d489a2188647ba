/**
 * The player's weapon figures that speed and range upgrades change.
 */
public final class PlayerStats
{
    public static int splashDamage;
    public static int splashRange;
    public static int beamBonus;
    public static int stunDuration;
    // Starts at StatTable's figure for category 2, stat 3, the column that refresh writes it to.
    public static int reloadTime = 1000;
    public static int beamCount = 1;

    public static void refresh() {
        StatTable.setStat(2, 3, PlayerStats.reloadTime);
    }
}
