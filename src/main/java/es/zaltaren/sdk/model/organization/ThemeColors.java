/*
 * Holds a fixed set of seven color strings for a theme, set once in the constructor and never
 * changed since every field is final. equals and hashCode cover all seven fields and accept null
 * as a value, so instances behave consistently as map keys and inside OrganizationTheme's own
 * comparisons.
 */
package es.zaltaren.sdk.model.organization;

public class ThemeColors {
    private final String primary;
    private final String secondary;
    private final String success;
    private final String warning;
    private final String danger;
    private final String info;
    private final String defaultColor;

    /**
     * Stores each argument as given with no validation, so any string, including null or an empty
     * one, is accepted; argument order is fixed, with defaultColor last.
     */
    public ThemeColors(String primary, String secondary, String success, String warning, String danger, String info, String defaultColor) {
        this.primary = primary;
        this.secondary = secondary;
        this.success = success;
        this.warning = warning;
        this.danger = danger;
        this.info = info;
        this.defaultColor = defaultColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ThemeColors that = (ThemeColors) o;

        if (primary != null ? !primary.equals(that.primary) : that.primary != null)
            return false;
        if (secondary != null ? !secondary.equals(that.secondary) : that.secondary != null)
            return false;
        if (success != null ? !success.equals(that.success) : that.success != null) return false;
        if (warning != null ? !warning.equals(that.warning) : that.warning != null) return false;
        if (danger != null ? !danger.equals(that.danger) : that.danger != null) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return defaultColor != null ? defaultColor.equals(that.defaultColor) : that.defaultColor == null;
    }

    public String getDanger() {
        return danger;
    }

    public String getDefault() {
        return defaultColor;
    }

    public String getInfo() {
        return info;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getSuccess() {
        return success;
    }

    public String getWarning() {
        return warning;
    }

    /**
     * Folds fields in declaration order, multiplying by 31 before each addition and using 0 for
     * null. If only defaultColor is "a", every earlier step keeps 0 and the last gives 31 * 0 + 97
     * = 97.
     */
    @Override
    public int hashCode() {
        int result = primary != null ? primary.hashCode() : 0;
        result = 31 * result + (secondary != null ? secondary.hashCode() : 0);
        result = 31 * result + (success != null ? success.hashCode() : 0);
        result = 31 * result + (warning != null ? warning.hashCode() : 0);
        result = 31 * result + (danger != null ? danger.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (defaultColor != null ? defaultColor.hashCode() : 0);
        return result;
    }

    /**
     * Labels the output Colors and prints defaultColor as default_, so log text does not match the
     * class name or the getDefault getter.
     */
    @Override
    public String toString() {
        return "Colors{" +
                "primary='" + primary + '\'' +
                ", secondary='" + secondary + '\'' +
                ", success='" + success + '\'' +
                ", warning='" + warning + '\'' +
                ", danger='" + danger + '\'' +
                ", info='" + info + '\'' +
                ", default_='" + defaultColor + '\'' +
                '}';
    }
}
