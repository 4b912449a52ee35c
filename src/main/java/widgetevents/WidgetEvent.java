package widgetevents;

/**
 * EventBus event: a home-screen widget broadcast arrived, e.g. APPWIDGET_ENABLED.
 */
public final class WidgetEvent {
    public final String action;

    public WidgetEvent(String action) {
        this.action = action;
    }
}
