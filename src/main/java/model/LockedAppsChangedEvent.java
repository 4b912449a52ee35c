package model;

/**
 * EventBus event: the set of locked apps changed.
 */
public final class LockedAppsChangedEvent {
}
