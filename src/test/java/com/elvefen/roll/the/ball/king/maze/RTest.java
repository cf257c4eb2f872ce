/*
 * Robolectric tests that check every field of each nested class in the app R and the library R
 * against the resource name it resolves to, and that the manifest gives the expected package,
 * label, icon, banner and theme. Both resolve tests share one helper that uses the application's
 * Resources.
 */
package com.elvefen.roll.the.ball.king.maze;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * Reflects over nested classes such as string or drawable. getInt(null) works because R fields
     * are static ints. Only string, drawable and style get extra checks; other types are checked
     * by name alone.
     */
    private void assertResolves(Class<?> r) throws Exception {
        for (Class<?> type : r.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // Library fields must also resolve under the app package, so a library resource
                // keeping its own prefix fails.
                String name = "com.elvefen.roll.the.ball.king.maze:" + type.getSimpleName() + "/" + field.getName();
                assertEquals(name, res.getResourceName(id));
                switch (type.getSimpleName()) {
                    case "string": assertFalse(name, res.getString(id).isEmpty()); break;
                    case "drawable": assertNotNull(name, res.getDrawable(id, null)); break;
                    case "style":
                        Resources.Theme theme = res.newTheme();
                        theme.applyStyle(id, true);
                        // The TypedArray follows this array's order, so index 0 is
                        // windowFullscreen and index 1 is windowNoTitle. A style lacking either
                        // attribute reads the default false and fails.
                        TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen, android.R.attr.windowNoTitle});
                        assertTrue(name, a.getBoolean(0, false) && a.getBoolean(1, false));
                }
            }
        }
    }

    @Test
    public void appRResolves() throws Exception {
        assertResolves(R.class);
    }

    @Test
    public void libraryRResolves() throws Exception {
        assertResolves(com.elvefen.roll.the.ball.king.maze.resources.R.class);
    }

    @Test
    public void appLoadsFromManifest() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.elvefen.roll.the.ball.king.maze", app.getPackageName());
        assertEquals("Maze", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }
}
