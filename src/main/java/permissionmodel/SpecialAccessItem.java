package permissionmodel;

/**
 * One special access of the permission manager and whether this app holds it. type: 0 display
 * over other apps, 1 do-not-disturb access, 2 modify system settings, 3 notification access, 4
 * ignore battery optimization, 5 usage access.
 */
public final class SpecialAccessItem {
    public final int type;
    public final boolean granted;

    public SpecialAccessItem(int type, boolean granted) {
        this.type = type;
        this.granted = granted;
    }
}
