package consent;

/**
 * Told when the consent step is over, whatever its outcome.
 */
public interface CompleteListener {
    void onComplete();
}
