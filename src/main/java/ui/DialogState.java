package ui;

/**
 * Outcome a result dialog shows; value is what it is saved as.
 */
public enum DialogState {
    SUCCESS(0),
    FAILED(1),
    WARNING(2);

    public final int value;

    DialogState(int value) {
        this.value = value;
    }
}
