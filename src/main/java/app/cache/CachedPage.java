package app.cache;

/**
 * One entry of the list in AdConfig.cachedPages: the link that its exit-screen row opens.
 */
public class CachedPage {
    public String link;
}
