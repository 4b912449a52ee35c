package junkrules;

/**
 * Where junk lies on the storage: a path under the storage root whose segments may be regular
 * expressions marked with ">_<" (see JunkCleanUtil.splitPathSegments), and the junk category.
 */
public final class JunkRule {
    public final int category;
    public final String path;
    /** The matched folder stays; only what is inside it is junk. */
    public final boolean contentsOnly;

    public JunkRule(int category, String path, boolean contentsOnly) {
        this.category = category;
        this.path = path;
        this.contentsOnly = contentsOnly;
    }

    public static final JunkRule[] DEFAULT_RULES = {
            new JunkRule(JunkRecord.CATEGORY_CACHE, "Android/data/>_<.+/cache", true),
            new JunkRule(JunkRecord.CATEGORY_TEMP, "DCIM/.thumbnails", true),
            new JunkRule(JunkRecord.CATEGORY_TEMP, "LOST.DIR", true),
            new JunkRule(JunkRecord.CATEGORY_TEMP, ">_<.+\\.(tmp|temp|log)", false),
            new JunkRule(JunkRecord.CATEGORY_TEMP, "Download/>_<.+\\.(tmp|temp|log)", false),
    };
}
