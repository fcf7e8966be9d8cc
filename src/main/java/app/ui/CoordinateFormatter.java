package app.ui;

import java.util.Locale;

public class CoordinateFormatter {
    // Applies a linear datum shift and formats the result as "lat:lng".
    public static String formatCoordinates(double sumiLat, double sumiLng) {
        // Locale.JAPANESE keeps "." as the decimal separator whatever the device locale is. Eight
        // decimals per value.
        return String.format(Locale.JAPANESE, "%.8f:%.8f",
                Double.valueOf(0.00010696 * sumiLat + sumiLat - 1.7467e-05 * sumiLng - 0.004602),
                Double.valueOf(sumiLng * 8.3049e-05 + (sumiLat * 4.6047e-05 + sumiLng) - 0.010041));
    }
}
