package fancy.lib.gameassistant.model;

/**
 * A game known to the game assistant: the launcher activity to open and its label. Equal by
 * package and activity.
 */
public final class GameApp {
    public final String packageName;
    public final String className;
    public final String label;

    public GameApp(String packageName, String className, String label) {
        this.packageName = packageName;
        this.className = className;
        this.label = label;
    }

    /** "package/activity", the form the saved list keeps. */
    public String getKey() {
        return packageName + "/" + className;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GameApp && ((GameApp) obj).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
