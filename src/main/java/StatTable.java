/**
 * The weapon stats, indexed by category 0 to 4 and stat 0 to 4.
 */
public final class StatTable
{
    // Stat 3 upgrades lower, so it starts high enough to stay above 0 once every level is bought.
    private static final int[][] stats = {
        { 100, 100, 100, 1000, 100 },
        { 100, 100, 100, 1000, 100 },
        { 100, 100, 100, 1000, 100 },
        { 100, 100, 100, 1000, 100 },
        { 100, 100, 100, 1000, 100 }
    };

    public static int getStat(final int category, final int stat) {
        return StatTable.stats[category][stat];
    }

    public static void setStat(final int category, final int stat, final int value) {
        StatTable.stats[category][stat] = value;
    }
}
