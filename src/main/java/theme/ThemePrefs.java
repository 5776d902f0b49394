/*
 * The returned numbers equal AppCompatDelegate's MODE_NIGHT_YES, MODE_NIGHT_NO and
 * MODE_NIGHT_FOLLOW_SYSTEM.
 */
package theme;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The stored "theme" preference as a night mode: 2 dark, 1 light, -1 follow the system.
 */
public final class ThemePrefs {
    private ThemePrefs() {
    }

    public static int getNightMode(Context context) {
        String theme = PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "default");
        if ("dark".equals(theme)) {
            return 2;
        }
        // Any other string, including the "default" returned when nothing is stored, follows the
        // system.
        return "light".equals(theme) ? 1 : -1;
    }
}
