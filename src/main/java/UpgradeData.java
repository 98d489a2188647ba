/**
 * Keeps the shop state for six upgrade categories: per-slot level caps, prices and current levels,
 * one unlock flag per category, and display labels. purchase is the single entry point. For a
 * locked category it can only unlock it, charging the wallet where a price applies. For an
 * unlocked category it checks the supplied balance, then the slot's level cap, then charges
 * Wallet, raises the level and applies that slot's effect to StatTable, PlayerStats or the hero.
 * The static initializer leaves every flag false, so until resetUnlocks runs, purchase can only
 * take the unlock path. resetLevels returns every level to zero.
 */
public final class UpgradeData
{
    public static final int[] unlockCosts;
    /**
     * Each category's MaxLevels, Levels and Costs arrays are indexed by the same slot. Buying slot
     * s costs Costs[s] and is refused once Levels[s] reaches MaxLevels[s]. The lengths are 4, 5,
     * 6, 4, 3 and 6 for damage, range, speed, cooling, health and armor.
     */
    public static final int[] damageMaxLevels;
    /**
     * Not final, because resetLevels swaps in fresh zeroed arrays.
     */
    public static int[] damageLevels;
    public static final int[] damageCosts;
    public static final int[] rangeMaxLevels;
    public static int[] rangeLevels;
    public static final int[] rangeCosts;
    public static final int[] speedMaxLevels;
    public static int[] speedLevels;
    public static final int[] speedCosts;
    public static final int[] coolingMaxLevels;
    public static int[] coolingLevels;
    public static final int[] coolingCosts;
    public static final int[] healthMaxLevels;
    public static int[] healthLevels;
    public static final int[] healthCosts;
    public static final int[] armorMaxLevels;
    public static int[] armorLevels;
    public static final int[] armorCosts;
    public static String damageName;
    public static String damageDesc;
    public static String rangeName;
    public static String rangeDesc;
    public static String beamDamageName;
    public static String stunDurationName;
    public static String reloadTimeName;
    public static String beamCountName;
    public static String speedName;
    public static String coolingName;
    public static String healthName;
    public static String armorName;
    public static String physicalResistName;
    public static String acidResistName;
    public static String mediumCannonName;
    public static String largeCannonName;
    public static String priceLabel;
    /**
     * One flag for each category 0..5, indexed directly by the category number passed to purchase
     * and isUnlocked.
     */
    public static boolean[] unlocked;

    /**
     * The new arrays must keep the lengths of the matching MaxLevels tables, because purchase
     * indexes both with the same slot.
     */
    public static final void resetLevels() {
        UpgradeData.damageLevels = new int[] { 0, 0, 0, 0 };
        UpgradeData.rangeLevels = new int[] { 0, 0, 0, 0, 0 };
        UpgradeData.speedLevels = new int[] { 0, 0, 0, 0, 0, 0 };
        UpgradeData.coolingLevels = new int[] { 0, 0, 0, 0 };
        UpgradeData.healthLevels = new int[] { 0, 0, 0 };
        UpgradeData.armorLevels = new int[] { 0, 0, 0, 0, 0, 0 };
    }

    public static final void resetUnlocks() {
        (UpgradeData.unlocked = new boolean[6])[0] = true;
        UpgradeData.unlocked[5] = true;
    }

    public static final boolean isUnlocked(final int category) {
        // A category outside 0..5 throws ArrayIndexOutOfBoundsException.
        return UpgradeData.unlocked[category];
    }

    private static void unlock(final int category) {
        UpgradeData.unlocked[category] = true;
    }

    private static void notEnoughMoney() {
        // Gives haptic feedback and a warning message. Each caller then stops without charging the
        // wallet.
        Vibrator.vibrate(new int[] { 33 });
        GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.", GameCanvas.warningStyle);
    }

    /**
     * money is the balance the caller supplies, used only for the affordability check. The actual
     * charge goes through Wallet.addMoney with a negative amount. A negative requestedSlot is
     * treated as slot 0, but a slot past the end of a category's arrays is not clamped and makes
     * the array access throw.
     */
    public static final void purchase(final int category, final int requestedSlot, final int money) {
        int slot;
        if ((slot = requestedSlot) < 0) {
            slot = 0;
        }
        // A locked category can only be unlocked here, never upgraded in the same call
        if (!UpgradeData.unlocked[category]) {
            // Category 0 only checks the slot and changes nothing, and category 5 returns at once.
            // Case 4 has no break and falls into case 5's return, which ends the call as the break
            // would.
            switch (category) {
                default: {
                    break;
                }
                case 0: {
                    if (slot >= UpgradeData.damageMaxLevels.length) {
                        return;
                    }
                    break;
                }
                case 1: {
                    // Example: with money 4500 the difference is 500, so category 1 unlocks and
                    // 4000 is taken. With 3999 the difference is -1 and only the warning is shown.
                    if (money - 4000 < 0) {
                        notEnoughMoney();
                        return;
                    }
                    unlock(1);
                    Wallet.addMoney(-4000);
                    break;
                }
                case 2: {
                    if (money - 6000 < 0) {
                        notEnoughMoney();
                        return;
                    }
                    unlock(2);
                    Wallet.addMoney(-6000);
                    break;
                }
                case 3: {
                    // The unlock is free, so this fails only on a negative balance.
                    if (money < 0) {
                        notEnoughMoney();
                        return;
                    }
                    unlock(3);
                    Wallet.addMoney(0);
                    break;
                }
                case 4: {
                    if (money < 0) {
                        notEnoughMoney();
                        return;
                    }
                    unlock(4);
                    Wallet.addMoney(0);
                }
                case 5: {
                    return;
                }
            }
            return;
        }
        // Every category checks affordability before the level cap. A player short of money sees
        // the warning even for a maxed slot, while one who can pay for a maxed slot gets no charge
        // and no message.
        switch (category) {
            default: {
                break;
            }
            case 0: {
                final int item = slot;
                // Always true at this point, because the branch above returned for locked
                // categories. The same holds for the matching checks in the other cases.
                if (UpgradeData.unlocked[0]) {
                    if (money - UpgradeData.damageCosts[item] < 0) {
                        notEnoughMoney();
                        break;
                    }
                    // Example: slot 2 costs 500 and caps at 4. With money 600 and level 0, the
                    // wallet loses 500, the level becomes 1 and StatTable entry (0,3) drops by 40.
                    // After the fourth purchase the level equals the cap, and later calls change
                    // nothing.
                    if (UpgradeData.damageLevels[item] < UpgradeData.damageMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.damageCosts[item]);
                        ++UpgradeData.damageLevels[item];
                        switch (item) {
                            case 0: {
                                StatTable.setStat(0, 1, StatTable.getStat(0, 1) + 15);
                                break;
                            }
                            case 1: {
                                StatTable.setStat(0, 4, StatTable.getStat(0, 4) + 20);
                                break;
                            }
                            case 2: {
                                StatTable.setStat(0, 3, StatTable.getStat(0, 3) - 40);
                                break;
                            }
                            case 3: {
                                Hero.damageUpgradeBonus += 2;
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 1: {
                final int item = slot;
                if (UpgradeData.unlocked[1]) {
                    if (money - UpgradeData.rangeCosts[item] < 0) {
                        notEnoughMoney();
                        break;
                    }
                    if (UpgradeData.rangeLevels[item] < UpgradeData.rangeMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.rangeCosts[item]);
                        ++UpgradeData.rangeLevels[item];
                        switch (item) {
                            case 0: {
                                StatTable.setStat(1, 1, StatTable.getStat(1, 1) + 12);
                                break;
                            }
                            case 1: {
                                PlayerStats.splashDamage += 5;
                                break;
                            }
                            case 2: {
                                ++PlayerStats.splashRange;
                                break;
                            }
                            case 3: {
                                StatTable.setStat(1, 4, StatTable.getStat(1, 4) + 10);
                                break;
                            }
                            case 4: {
                                StatTable.setStat(1, 3, StatTable.getStat(1, 3) - 200);
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 2: {
                final int item = slot;
                if (UpgradeData.unlocked[2]) {
                    if (money - UpgradeData.speedCosts[item] < 0) {
                        notEnoughMoney();
                        break;
                    }
                    // Example: slot 5 costs 4000 and caps at 3, so raising beamCount three times
                    // costs 12000 in total.
                    if (UpgradeData.speedLevels[item] < UpgradeData.speedMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.speedCosts[item]);
                        ++UpgradeData.speedLevels[item];
                        switch (item) {
                            case 0: {
                                PlayerStats.beamBonus += 2;
                                break;
                            }
                            case 1: {
                                StatTable.setStat(2, 1, StatTable.getStat(2, 1) + 350);
                                break;
                            }
                            case 2: {
                                StatTable.setStat(2, 4, StatTable.getStat(2, 4) + 500);
                                break;
                            }
                            case 3: {
                                PlayerStats.stunDuration += 1000;
                                break;
                            }
                            case 4: {
                                PlayerStats.reloadTime -= 10;
                                break;
                            }
                            case 5: {
                                ++PlayerStats.beamCount;
                                break;
                            }
                        }
                        // Speed is the only category that calls PlayerStats.refresh after applying
                        // the effect, whichever slot was bought.
                        PlayerStats.refresh();
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 3: {
                final int item = slot;
                if (UpgradeData.unlocked[3]) {
                    if (money - UpgradeData.coolingCosts[item] < 0) {
                        notEnoughMoney();
                        break;
                    }
                    if (UpgradeData.coolingLevels[item] < UpgradeData.coolingMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.coolingCosts[item]);
                        ++UpgradeData.coolingLevels[item];
                        switch (item) {
                            case 0: {
                                StatTable.setStat(3, 1, StatTable.getStat(3, 1) + 60);
                                break;
                            }
                            case 1: {
                                StatTable.setStat(3, 3, StatTable.getStat(3, 3) - 50);
                                break;
                            }
                            case 2: {
                                Hero.coolingUpgradeBonus += 10;
                                break;
                            }
                            case 3: {
                                StatTable.setStat(3, 4, StatTable.getStat(3, 4) + 30);
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 4: {
                final int item = slot;
                if (UpgradeData.unlocked[4]) {
                    if (money - UpgradeData.healthCosts[item] < 0) {
                        notEnoughMoney();
                        break;
                    }
                    if (UpgradeData.healthLevels[item] < UpgradeData.healthMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.healthCosts[item]);
                        ++UpgradeData.healthLevels[item];
                        switch (item) {
                            case 0: {
                                StatTable.setStat(4, 1, StatTable.getStat(4, 1) + 60);
                                break;
                            }
                            case 1: {
                                StatTable.setStat(4, 3, StatTable.getStat(4, 3) - 60);
                                break;
                            }
                            case 2: {
                                StatTable.setStat(4, 4, StatTable.getStat(4, 4) + 60);
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
            case 5: {
                final int item = slot;
                if (UpgradeData.unlocked[5]) {
                    // This returns instead of breaking. Nothing follows the switch, so the outcome
                    // is the same.
                    if (money - UpgradeData.armorCosts[item] < 0) {
                        notEnoughMoney();
                        return;
                    }
                    // Example: slot 0 costs 2000 and caps at 5, and each purchase raises the
                    // hero's health by 400. Five purchases add 2000 health and cost 10000.
                    if (UpgradeData.armorLevels[item] < UpgradeData.armorMaxLevels[item]) {
                        Wallet.addMoney(-UpgradeData.armorCosts[item]);
                        ++UpgradeData.armorLevels[item];
                        switch (item) {
                            case 0: {
                                GameCanvas.hero.setHealth(Hero.getHealth() + 400);
                                break;
                            }
                            case 1: {
                                GameCanvas.hero.setArmor(GameCanvas.hero.getArmor() + 1);
                                break;
                            }
                            case 2: {
                                GameCanvas.hero.setPhysicalResist(GameCanvas.hero.getPhysicalResist() + 7);
                                break;
                            }
                            case 3: {
                                GameCanvas.hero.setAcidResist(GameCanvas.hero.getAcidResist() + 7);
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
        }
    }

    static {
        // These price and cap tables are final. After this block only the Levels arrays and
        // unlocked are ever replaced.
        unlockCosts = new int[] { 0, 4000, 6000, 0, 0 };
        damageMaxLevels = new int[] { 4, 4, 4, 4 };
        UpgradeData.damageLevels = new int[] { 0, 0, 0, 0 };
        damageCosts = new int[] { 700, 350, 500, 1000 };
        rangeMaxLevels = new int[] { 4, 3, 3, 3, 3 };
        UpgradeData.rangeLevels = new int[] { 0, 0, 0, 0, 0 };
        rangeCosts = new int[] { 500, 1000, 1000, 500, 800 };
        speedMaxLevels = new int[] { 4, 4, 3, 3, 3, 3 };
        UpgradeData.speedLevels = new int[] { 0, 0, 0, 0, 0, 0 };
        speedCosts = new int[] { 1000, 900, 700, 1500, 2000, 4000 };
        coolingMaxLevels = new int[] { 4, 3, 3, 3 };
        UpgradeData.coolingLevels = new int[] { 0, 0, 0, 0 };
        coolingCosts = new int[] { 1000, 350, 1500, 1200 };
        healthMaxLevels = new int[] { 4, 3, 3 };
        UpgradeData.healthLevels = new int[] { 0, 0, 0 };
        healthCosts = new int[] { 1000, 350, 1200 };
        armorMaxLevels = new int[] { 5, 3, 5, 5, 3, 3 };
        UpgradeData.armorLevels = new int[] { 0, 0, 0, 0, 0, 0 };
        armorCosts = new int[] { 2000, 5000, 3000, 3000, 2000, 2000 };
        // Label strings held for display. purchase reads none of them.
        UpgradeData.damageName = "Damage";
        UpgradeData.damageDesc = "S\u00e1t th\u01b0\u01a1ng lan";
        UpgradeData.rangeName = "Range";
        UpgradeData.rangeDesc = "T\u1ea7m lan";
        UpgradeData.beamDamageName = "S\u00e1t th\u01b0\u01a1ng tia";
        UpgradeData.stunDurationName = "Th\u1eddi gian b\u1ea5t t\u1ec9nh";
        UpgradeData.reloadTimeName = "Th\u1eddi gian n\u1ea1p";
        UpgradeData.beamCountName = "S\u1ed1 tia";
        UpgradeData.speedName = "Speed";
        UpgradeData.coolingName = "Cooling";
        UpgradeData.healthName = "Health";
        UpgradeData.armorName = "Armor";
        UpgradeData.physicalResistName = "Kh\u00e1ng v\u1eadt l\u00fd";
        UpgradeData.acidResistName = "Kh\u00e1ng axit";
        UpgradeData.mediumCannonName = "S\u00fang trung";
        UpgradeData.largeCannonName = "S\u00fang l\u1edbn";
        UpgradeData.priceLabel = "Gi\u00e1: ";
        // All six flags start false until resetUnlocks opens categories 0 and 5.
        UpgradeData.unlocked = new boolean[6];
    }
}
