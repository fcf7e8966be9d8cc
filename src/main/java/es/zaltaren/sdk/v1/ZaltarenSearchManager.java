package es.zaltaren.sdk.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * <p>
 *    Utility manager which help to manage search operations.
 * </p>
 */
@Deprecated
public class ZaltarenSearchManager {

    /**
     * Describes a key and/or value filter
     *
     */
    @Deprecated
    public static class KeyValueFilter {
        @Deprecated
        public enum FilterBy {
            BOTH,
            KEY,
            VALUE
        }

        public FilterBy filterBy;
        public Pattern pattern;

        /**
         * @param filterBy Describes the filter mode
         * @param regex this represents the Regular Expression string used to match against keys
         *              and/or value fields.
         */
        public KeyValueFilter(FilterBy filterBy, String regex) {
            this.filterBy = filterBy;
            // The regex is compiled once here, and an invalid expression throws
            // PatternSyntaxException from the constructor.
            this.pattern = Pattern.compile(regex);
        }
    }

    /**
     * Determines the filter mode
     */
    @Deprecated
    public enum FilterMode {
        OR,
        AND
    }

    /**
     * With no mode given, a POI passes if it matches any one filter.
     */
    public static final FilterMode DEFAULT_MODE = FilterMode.OR;

    private static boolean matchesFilter(Map<String, String> customFields, KeyValueFilter keyValueFilter) {
        List<String> toAnalyze = new ArrayList<>();

        Collection<String> filterFrom;
        // A null filterBy throws NullPointerException at this switch.
        switch (keyValueFilter.filterBy) {
            case KEY:
                filterFrom = customFields.keySet();
                break;
            case VALUE:
                filterFrom = customFields.values();
                break;
            case BOTH:
            default:
                toAnalyze.addAll(customFields.keySet());
                filterFrom = customFields.values();
        }
        toAnalyze.addAll(filterFrom);

        for (String item: toAnalyze) {
            // matches() needs the whole key or value to match, so "caf" does not match "cafe".
            if (keyValueFilter.pattern.matcher(item).matches()) {
                return true;
            }
        }

        return false;
    }

    public static List<ZaltarenPOI> filterCustomFieldsOfPOIs(List<ZaltarenPOI> pois, List<KeyValueFilter> keyValueFilters) {
        return filterCustomFieldsOfPOIs(pois, keyValueFilters, DEFAULT_MODE);
    }

    /**
     * <p>
     *     Filter the list of {@link ZaltarenPOI} items with the given
     *     {@link KeyValueFilter list of filters} and {@link FilterMode filter mode}.
     * </p>
     *
     * <p>
     *     {@link FilterMode} determines if the result list should contain POIs that match one or more filters
     *     (if {@code FilterMode.OR}) or strictly match them (if {@code FilterMode.AND}).
     * </p>
     *
     * <p>
     *     {@link KeyValueFilter} describe objects which determines the filter mode (used to determine
     *     if the given regex should match key and/or value fields), and a Regular Expression pattern
     *     that will determine actual keys and values that will match the filter.
     * </p>
     *
     * @param pois current list of {@link ZaltarenPOI} items which will be filtered
     * @param keyValueFilters current list of {@link KeyValueFilter} objects that will determine the filter
     * @param filterMode current {@link FilterMode} that will determine the result
     *
     * @param <T> Subclass of {@link ZaltarenPOI}.
     *
     * @return List with only {@link ZaltarenPOI items}
     *         that match given {@link KeyValueFilter filters} and {@link FilterMode filter mode}
     */
    @SuppressWarnings("unchecked")
    public static <T extends ZaltarenPOI> List<T> filterCustomFieldsOfPOIs(List<T> pois, List<KeyValueFilter> keyValueFilters, FilterMode filterMode) {
        Objects.requireNonNull(pois, "pois must not be null");
        Objects.requireNonNull(keyValueFilters, "keyValueFilters must not be null");
        Objects.requireNonNull(filterMode, "filterMode must not be null");

        // Here the caller's own list is returned, not a copy. With no filters, every POI passes.
        if (pois.isEmpty() || keyValueFilters.isEmpty()) {
            return pois;
        }

        // Works on a copy, so the caller's list is never the one being rebuilt.
        List<T> poisInput = new ArrayList<>(pois);
        List<T> poisOutput = new ArrayList<>();

        // AND starts from every POI and each filter narrows the survivors. OR starts empty and
        // each filter adds its matches.
        if (filterMode == FilterMode.AND) {
            poisOutput.addAll(poisInput);
        }

        // Iterate over every item and check if it matches filters
        for (KeyValueFilter filter: keyValueFilters) {
            // The previous survivors become the input, so in AND a POI remains only if it matches
            // every filter.
            if (filterMode == FilterMode.AND) {
                poisInput = poisOutput;
                poisOutput = new ArrayList<>();
            }

            for (ZaltarenPOI poi: poisInput) {
                Map<String, String> customFields = poi.getCustomFields();
                // The contains check stops a POI that matches several filters, or appears twice in
                // the input, from being added more than once. It uses ZaltarenPOI equality.
                if (!poisOutput.contains(poi) && matchesFilter(customFields, filter)) {
                    poisOutput.add((T) poi);
                }
            }
        }

        return poisOutput;
    }
}
