/*
 * Exit-dialog activity that adds a menu toggle between light and dark themes, stored under the
 * theme preference. onPrepareOptionsMenu reads the stored value and shows the day-mode icon when
 * the effective mode is dark, otherwise the dark-mode icon. onOptionsItemSelected flips the stored
 * value, updates the icon and applies the new night mode at once. applyTheme reapplies the stored
 * mode through ThemePrefs.
 */
package app.ui;

import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.aadarshsoft.dharmik.hindi.stories.R;

import androidx.appcompat.app.AppCompatDelegate;

import android.preference.PreferenceManager;

import theme.ThemePrefs;

public class ThemeSettingsActivity extends ExitDialogActivity {
    /**
     * Applies the stored theme choice, so it holds from one start to the next.
     */
    public final void applyTheme() {
        AppCompatDelegate.setDefaultNightMode(ThemePrefs.getNightMode(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.theme_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.theme) {
            return super.onOptionsItemSelected(menuItem);
        }
        // A stored dark choice becomes light and a stored light choice becomes dark. With no
        // stored choice, the opposite of the current system night mode is written as the theme.
        int mode = ThemePrefs.getNightMode(this);
        boolean switchToDark;
        if (mode != -1) {
            switchToDark = mode != 2;
        } else {
            // Example: with no stored choice while the system is in night mode, switchToDark is
            // false, so light is written.
            switchToDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        }
        if (switchToDark) {
            // The icon shows the mode the next tap switches to: day while dark is stored, dark
            // while light is stored.
            menuItem.setIcon(R.drawable.baseline_day_mode_24);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("theme", "dark").apply();
        } else {
            menuItem.setIcon(R.drawable.baseline_dark_mode_24);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("theme", "light").apply();
        }
        // This re-reads the preference just written, so the new mode applies immediately; apply()
        // updates the in-memory preferences before writing to disk.
        AppCompatDelegate.setDefaultNightMode(ThemePrefs.getNightMode(this));
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuItem findItem = menu.findItem(R.id.theme);
        Intrinsics.checkNotNullExpressionValue(findItem, "menu.findItem(R.id.theme)");
        // The preference is parsed inline rather than through ThemePrefs, and the default string
        // leaves mode at -1.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "default");
        // -1 follows the system setting, 1 is light, 2 is dark.
        int mode = -1;
        if (theme != null) {
            // Missing or unknown values keep -1 and follow the system.
            if (theme.equals("dark")) {
                mode = 2;
            } else if (theme.equals("light")) {
                mode = 1;
            }
        }
        boolean dark;
        if (mode != -1) {
            dark = mode == 2;
        } else {
            dark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        if (dark) {
            findItem.setIcon(R.drawable.baseline_day_mode_24);
        } else {
            findItem.setIcon(R.drawable.baseline_dark_mode_24);
        }
        // The icon is recomputed each time the menu is prepared, so it matches the stored theme
        // after a restart or a system mode change.
        return super.onPrepareOptionsMenu(menu);
    }
}
