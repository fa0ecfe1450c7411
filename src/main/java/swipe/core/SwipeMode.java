package swipe.core;

/**
 * Represents the swipe mode of swipes.
 */
public enum SwipeMode {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    /**
     * AutomaticAndManual counts as automatic as well as manual.
     */
    public boolean isAutomatic() {
        return this == AutomaticAndManual || this == Automatic;
    }

    public boolean isManual() {
        return this == AutomaticAndManual || this == Manual;
    }

    /**
     * This is false only for None.
     */
    public boolean isAnyEnabled() {
        return isAutomatic() || isManual();
    }
}
