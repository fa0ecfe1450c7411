package app.cache;

/**
 * Holds no state. Instances only fill the list in AdConfig.cachedPages.
 */
public class CachedPage {}
