package app.cleanui;

import permissionadapter.SpecialAccessAdapter;

/**
 * Holder (target) that stands for the special-access screen as its adapter's listener; the rows'
 * clicks reach the screen through target.
 */
public final class PurchaseCallback implements SpecialAccessAdapter.Listener {
    public final Object target;

    public PurchaseCallback(Object target) {
        this.target = target;
    }
}
