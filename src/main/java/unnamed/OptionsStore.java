/*
 * Copies the Options settings to and from a properties file by reflection. Save writes each public
 * static, non-final field that is not null in its string form. Load parses each stored string back
 * by the field's type and assigns it. Keys are the field names, so renaming a field loses its
 * saved value.
 */
package unnamed;

import com.gardatro.components.options.Options;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Saves the settings (every public static field of Options) in AppConstants.MAIN_PROPERTIES_FILE
 * and reads them back.
 */
public class OptionsStore {

    public static void save() {
        Properties properties = new Properties();
        try {
            for (Field field : Options.class.getFields()) {
                // Null fields are skipped, so a null string setting is not written and keeps its
                // default on load.
                if (isSetting(field) && field.get(null) != null) {
                    properties.put(field.getName(), String.valueOf(field.get(null)));
                }
            }
        } catch (IllegalAccessException e) {
            ExceptionReporter.reportThrowable(e);
        }
        FileUtils.saveProperties(null, AppConstants.MAIN_PROPERTIES_FILE, properties, true);
    }

    /**
     * Reads the saved settings; a setting that was never saved keeps its value.
     */
    public static void load() {
        Properties properties = FileUtils.loadProperties(null, AppConstants.MAIN_PROPERTIES_FILE, true);
        if (properties == null) {
            return;
        }
        for (Field field : Options.class.getFields()) {
            String value = properties.getProperty(field.getName());
            if (isSetting(field) && value != null) {
                try {
                    // A value that fails to parse, such as "abc" for an int field, is reported,
                    // and the field keeps its current value; the loop goes on with the next field.
                    field.set(null, parse(field.getType(), value));
                } catch (IllegalAccessException | NumberFormatException e) {
                    ExceptionReporter.reportThrowable(e);
                }
            }
        }
    }

    private static boolean isSetting(Field field) {
        // Final fields are left out because they cannot be assigned.
        return Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers());
    }

    private static Object parse(Class<?> type, String value) {
        if (type == boolean.class) {
            // Boolean.valueOf reads any text other than "true" (in any case) as false.
            return Boolean.valueOf(value);
        } else if (type == int.class) {
            return Integer.valueOf(value);
        } else if (type == long.class) {
            return Long.valueOf(value);
        } else if (type == float.class) {
            return Float.valueOf(value);
        }
        // String fields take the stored text as it is.
        return value;
    }
}
