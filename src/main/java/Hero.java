/**
 * The player's hero. Health is static, as UpgradeData reads it through the class.
 */
public final class Hero
{
    /**
     * Changed by upgrades: damage slot 3 raises the first by 2, and cooling slot 2 raises the
     * second by 10.
     */
    public static int damageUpgradeBonus;
    public static int coolingUpgradeBonus;
    /**
     * Static, so every Hero shares one value; new Hero() does not reset it to 1000.
     */
    private static int health = 1000;
    private int armor;
    private int physicalResist;
    private int acidResist;

    public static int getHealth() {
        return Hero.health;
    }

    /**
     * An instance method that writes the shared static field, so a call through any instance
     * changes the health for all of them.
     */
    public void setHealth(final int health) {
        Hero.health = health;
    }

    public int getArmor() {
        return this.armor;
    }

    public void setArmor(final int armor) {
        this.armor = armor;
    }

    public int getPhysicalResist() {
        return this.physicalResist;
    }

    public void setPhysicalResist(final int physicalResist) {
        this.physicalResist = physicalResist;
    }

    public int getAcidResist() {
        return this.acidResist;
    }

    public void setAcidResist(final int acidResist) {
        this.acidResist = acidResist;
    }
}
