package ads;

/**
 * The layout a native ad is drawn into.
 */
public class AdLayoutHolder {
    public final int layoutRes;

    public AdLayoutHolder(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
