/**
 * The player's money.
 */
public final class Wallet
{
    // A new game's balance. Earning money is outside this part of the game, so the shop is usable
    // from the start.
    private static int money = 10000;

    public static int getMoney() {
        return Wallet.money;
    }

    /**
     * A negative amount charges.
     */
    public static void addMoney(final int amount) {
        Wallet.money += amount;
    }
}
