/*
 * Writes the given colorMode value straight into an Android Configuration object.
 */
package app.persona.remote;

import android.content.res.Configuration;

public abstract class ConfigurationUtils {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
