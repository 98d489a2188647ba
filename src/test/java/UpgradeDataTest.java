/*
 * Tests UpgradeData.purchase on the shared running game, with the balance set by each test.
 * newGame resets levels, unlocks and the banner before every test. effects() snapshots all 37
 * values an upgrade might change. Comparing the whole snapshot means a purchase that changes
 * anything besides its expected entries fails the test. The tests cover paid and free unlocks, the
 * warning when money falls short, every slot's cost, level and effect, the no-op on a maxed slot,
 * and the state a new game starts from.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class UpgradeDataTest
{
    /**
     * Compared exactly against GameCanvas.message.
     */
    private static final String WARNING = "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.";

    @Before
    public void newGame() throws InterruptedException {
        GameMIDletTest.start();
        UpgradeData.resetLevels();
        UpgradeData.resetUnlocks();
        // Clears any warning left by an earlier test, so the null checks below mean anything.
        GameCanvas.showMessage(null, 0);
    }

    private static void setMoney(final int money) {
        // Wallet only adds, so adding the difference sets an exact balance.
        Wallet.addMoney(money - Wallet.getMoney());
    }

    private static void buy(final int category, final int slot) {
        // Passes the current balance just as FIRE on the shop screen does.
        UpgradeData.purchase(category, slot, Wallet.getMoney());
    }

    // Everything an upgrade can change: StatTable's 25 stats, then PlayerStats, then the hero.
    private static int[] effects() {
        // 25 StatTable entries plus the 12 values in rest.
        final int[] effects = new int[37];
        for (int i = 0; i < 25; ++i) {
            // i / 5 picks the category and i % 5 the stat, so index 13 is category 2, stat 3.
            effects[i] = StatTable.getStat(i / 5, i % 5);
        }
        final int[] rest = { PlayerStats.splashDamage, PlayerStats.splashRange, PlayerStats.beamBonus, PlayerStats.stunDuration,
            PlayerStats.reloadTime, PlayerStats.beamCount, Hero.damageUpgradeBonus, Hero.coolingUpgradeBonus, Hero.getHealth(),
            GameCanvas.hero.getArmor(), GameCanvas.hero.getPhysicalResist(), GameCanvas.hero.getAcidResist() };
        // rest fills indices 25 to 36: for example, 29 is reloadTime, 33 is health and 36 is
        // acidResist.
        System.arraycopy(rest, 0, effects, 25, rest.length);
        return effects;
    }

    @Test
    public void unlockChargesItsPriceOrWarns() {
        setMoney(4000);
        // The unlock price of category 1 is exactly 4000, so the balance reaches 0.
        buy(1, 0);
        assertTrue(UpgradeData.isUnlocked(1));
        assertEquals(0, Wallet.getMoney());

        // One short of the 6000 that unlocks category 2 below.
        setMoney(5999);
        buy(2, 0);
        assertFalse(UpgradeData.isUnlocked(2));
        assertEquals(5999, Wallet.getMoney());
        assertEquals(WARNING, GameCanvas.message);
        assertEquals(GameCanvas.warningStyle, GameCanvas.messageStyle);
        setMoney(6000);
        buy(2, 0);
        assertTrue(UpgradeData.isUnlocked(2));
        assertEquals(0, Wallet.getMoney());

        // Cooling and health unlock for free.
        setMoney(10000);
        // Free unlocks leave the 10000 untouched.
        buy(3, 0);
        buy(4, 0);
        assertTrue(UpgradeData.isUnlocked(3));
        assertTrue(UpgradeData.isUnlocked(4));
        assertEquals(10000, Wallet.getMoney());

        // A locked 0 or 5 has no unlock purchase.
        UpgradeData.unlocked[0] = false;
        UpgradeData.unlocked[5] = false;
        buy(0, 0);
        buy(5, 0);
        assertFalse(UpgradeData.isUnlocked(0));
        assertFalse(UpgradeData.isUnlocked(5));
        assertEquals(10000, Wallet.getMoney());
        // Levels stay 0, so the purchase did not go on to buy slot 0 of a locked category.
        assertEquals(0, UpgradeData.damageLevels[0]);
        assertEquals(0, UpgradeData.armorLevels[0]);
    }

    @Test
    public void eachSlotChargesRaisesItsLevelAndAppliesItsEffect() {
        final int[][] levels = { UpgradeData.damageLevels, UpgradeData.rangeLevels, UpgradeData.speedLevels, UpgradeData.coolingLevels, UpgradeData.healthLevels, UpgradeData.armorLevels };
        final int[][] costs = { UpgradeData.damageCosts, UpgradeData.rangeCosts, UpgradeData.speedCosts, UpgradeData.coolingCosts, UpgradeData.healthCosts, UpgradeData.armorCosts };
        // Each row: category, slot, then the index in effects() and its change, once or twice.
        final int[][] expected = {
            { 0, 0, 1, 15 }, { 0, 1, 4, 20 }, { 0, 2, 3, -40 }, { 0, 3, 31, 2 },
            { 1, 0, 6, 12 }, { 1, 1, 25, 5 }, { 1, 2, 26, 1 }, { 1, 3, 9, 10 }, { 1, 4, 8, -200 },
            // refresh copies reloadTime into category 2's stat 3
            { 2, 0, 27, 2 }, { 2, 1, 11, 350 }, { 2, 2, 14, 500 }, { 2, 3, 28, 1000 }, { 2, 4, 29, -10, 13, -10 }, { 2, 5, 30, 1 },
            { 3, 0, 16, 60 }, { 3, 1, 18, -50 }, { 3, 2, 32, 10 }, { 3, 3, 19, 30 },
            { 4, 0, 21, 60 }, { 4, 1, 23, -60 }, { 4, 2, 24, 60 },
            { 5, 0, 33, 400 }, { 5, 1, 34, 1 }, { 5, 2, 35, 7 }, { 5, 3, 36, 7 }, { 5, 4 }, { 5, 5 }
        };
        // With every category unlocked, each row buys a slot rather than an unlock.
        for (int i = 0; i < 6; ++i) {
            UpgradeData.unlocked[i] = true;
        }
        // Every slot appears once, so its level goes from 0 to 1. For example, row 2, 4 lowers
        // reloadTime and StatTable index 13 each by 10, from 1000 to 990.
        for (int i = 0; i < expected.length; ++i) {
            final int category = expected[i][0];
            final int slot = expected[i][1];
            setMoney(10000);
            final int[] effects = effects();
            // Reads index and change pairs from position 2; rows 5, 4 and 5, 5 have none, so their
            // snapshot must not change.
            for (int j = 2; j < expected[i].length; j += 2) {
                effects[expected[i][j]] += expected[i][j + 1];
            }
            buy(category, slot);
            // Charged exactly that slot's cost from a fresh 10000.
            assertEquals(10000 - costs[category][slot], Wallet.getMoney());
            assertEquals(1, levels[category][slot]);
            assertArrayEquals("category " + category + " slot " + slot, effects, effects());
        }
        // No purchase from 10000 warned, so every slot tried here costs at most that.
        assertNull(GameCanvas.message);
    }

    @Test
    public void maxedSlotDoesNothingAndTooLittleMoneyWarns() {
        final int[] effects = effects();
        // purchase leaves damage slot 0 alone at level 4, with no charge and no message.
        UpgradeData.damageLevels[0] = 4;
        setMoney(10000);
        buy(0, 0);
        assertEquals(10000, Wallet.getMoney());
        assertEquals(4, UpgradeData.damageLevels[0]);
        assertArrayEquals(effects, effects());
        // A maxed slot, unlike a shortage, raises no warning.
        assertNull(GameCanvas.message);

        // Too little for armor slot 0, which must warn and change nothing.
        setMoney(1999);
        buy(5, 0);
        assertEquals(1999, Wallet.getMoney());
        assertEquals(0, UpgradeData.armorLevels[0]);
        assertArrayEquals(effects, effects());
        assertEquals(WARNING, GameCanvas.message);
    }

    @Test
    public void newGameClearsLevelsAndLocks() {
        // Dirties unlocks and levels so the reset has something to undo.
        UpgradeData.unlocked[2] = true;
        UpgradeData.speedLevels[5] = 3;
        UpgradeData.armorLevels[0] = 5;
        UpgradeData.resetLevels();
        UpgradeData.resetUnlocks();
        // After a reset only categories 0 and 5 are unlocked.
        assertArrayEquals(new boolean[] { true, false, false, false, false, true }, UpgradeData.unlocked);
        final int[][] levels = { UpgradeData.damageLevels, UpgradeData.rangeLevels, UpgradeData.speedLevels, UpgradeData.coolingLevels, UpgradeData.healthLevels, UpgradeData.armorLevels };
        final int[][] maxLevels = { UpgradeData.damageMaxLevels, UpgradeData.rangeMaxLevels, UpgradeData.speedMaxLevels, UpgradeData.coolingMaxLevels, UpgradeData.healthMaxLevels, UpgradeData.armorMaxLevels };
        for (int i = 0; i < levels.length; ++i) {
            // Each level array must be all zeros, with exactly one entry per slot of its category.
            assertArrayEquals(new int[maxLevels[i].length], levels[i]);
        }
    }
}
