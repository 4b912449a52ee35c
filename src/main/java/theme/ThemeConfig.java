package theme;

/**
 * How the app's tasks look in the recent-apps screen: the card's colour and the icon shown on it.
 */
public final class ThemeConfig {
    public int backgroundColor;
    public int iconResId;
}
