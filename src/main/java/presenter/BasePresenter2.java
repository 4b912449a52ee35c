package presenter;

/**
 * The presenter side of a screen's MVP pair. Screens name their presenter contract (which extends this)
 * as the type argument of their base activity or fragment; every BasePresenter is one.
 */
public interface BasePresenter2 {
}
