package app.guard.core.types;

/**
 * The offers DailyOfferActivity rotates through, in the order of its stored index.
 */
public enum DailyOfferType {
    BATTERY,
    DEFENSE
}
