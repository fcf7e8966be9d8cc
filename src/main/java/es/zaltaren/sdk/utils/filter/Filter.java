package es.zaltaren.sdk.utils.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Keeps the Filterable items whose custom fields match regex filters. In OR mode one matching
 * filter is enough; in AND mode every filter must match.
 */
public class Filter {

    private static final String TAG = "Filter";

    public enum FilterMode {
        OR,
        AND
    }

    public static class KeyValueFilter {

        public enum FilterBy {BOTH, KEY, VALUE}

        public FilterBy filterBy;
        public Pattern pattern;

        public KeyValueFilter(FilterBy filterBy, String regex) {
            this.filterBy = filterBy;
            // The regex is compiled once, here. An invalid pattern throws PatternSyntaxException
            // from this constructor, not later while filtering.
            pattern = Pattern.compile(regex);
        }

    }

    private FilterMode filterMode;
    private Collection<KeyValueFilter> keyValueFilters;

    /**
     * @param filterMode A {@link FilterMode} mode
     * @param keyValueFilters A Collection of key/values filters
     */
    public Filter(FilterMode filterMode, Collection<KeyValueFilter> keyValueFilters) {
        Objects.requireNonNull(keyValueFilters, "keyValueFilters must not be null");
        Objects.requireNonNull(filterMode, "filterMode must not be null");
        this.keyValueFilters = keyValueFilters;
        this.filterMode = filterMode;
    }

    /**
     * @param customFields A map of key/values to filter over
     * @param keyValueFilter A key/value filter
     * @return true if the keyValueFilter matches the customFields, false in other way
     */
    private static boolean matchesAny(Map<String, String> customFields, KeyValueFilter keyValueFilter) {
        ArrayList<String> toCheckAgainst = new ArrayList<String>();
        switch (keyValueFilter.filterBy) {
            case KEY:
                toCheckAgainst.addAll(customFields.keySet()); //push back only keys
                break;
            case VALUE:
                toCheckAgainst.addAll(customFields.values()); //push back only values
                break;
            case BOTH:
            default:
                toCheckAgainst.addAll(customFields.keySet()); //push back keys and values
                toCheckAgainst.addAll(customFields.values());
                break;
        }
        for (String toCheck : toCheckAgainst) {
            if (keyValueFilter.pattern.matcher(toCheck).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filter method over a Collection of {@link Filterable} objects
     * @param collection A collection of {@link Filterable} objects
     * @param <T> Type to return that extends from {@link Filterable}
     * @return An ArrayList of objects that matches the filter
     */
    public <T extends Filterable> ArrayList<T> filter(Collection<T> collection) {
        Objects.requireNonNull(collection, "collection must not be null");
        // With no items or no filters, every item is returned and nothing is filtered out.
        if (collection.isEmpty() || keyValueFilters.isEmpty()) {
            return new ArrayList<T>(collection);
        }
        // LinkedHashSet keeps the input order and drops duplicate items that are equal to each
        // other.
        Set<T> toDelete = new LinkedHashSet<T>(collection);
        Set<T> notToRemove = new LinkedHashSet<T>();
        Set<T> toFilter;
        // In AND mode each pass checks only the survivors of the previous pass. In OR mode every
        // pass checks the full input and the matches add up. Example: with filters A and B, an
        // item matching only A is kept under OR and dropped under AND.
        if (filterMode == FilterMode.AND) {
            notToRemove.addAll(toDelete);
        }
        for (KeyValueFilter filter : keyValueFilters) {
            if (filterMode == FilterMode.AND) {
                toDelete = notToRemove; //Invert
                notToRemove = new LinkedHashSet<T>();
            }
            toFilter = toDelete;
            for (T keyValueFilterable : toFilter) {
                if (matchesAny(keyValueFilterable.getCustomFields(), filter)) {
                    notToRemove.add(keyValueFilterable);
                }
            }
        }
        return new ArrayList<T>(notToRemove);
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public Collection<KeyValueFilter> getKeyValueFilters() {
        return keyValueFilters;
    }

}
