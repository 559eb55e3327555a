package app.model;

/**
 * The promos ExitAppDialog rotates through, in the order of its stored type.
 */
public enum ExitPromoType {
    BATTERY,
    BOOST,
    CLEAN,
    CPU
}
