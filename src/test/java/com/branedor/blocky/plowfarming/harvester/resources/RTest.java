/*
 * Robolectric tests that check the generated R constants against the resources the build actually
 * packages. Each test walks one of R's nested classes by reflection, reads every static int field
 * through value(), and resolves it through the shared application or its Resources. New resources
 * are therefore covered without editing the tests. The field name is passed as the assertion
 * message so a failure names the resource.
 */
package com.branedor.blocky.plowfarming.harvester.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs R's constants against the resources that the build packages from res/. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * Passing null works because R constants are static fields; the checked IllegalAccessException
     * is why the looping tests declare throws Exception.
     */
    private static int value(Field field) throws IllegalAccessException {
        return field.getInt(null);
    }

    @Test
    public void appIsLabelledWithAppName() {
        assertEquals("Harvester", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }

    @Test
    public void everyStringHasText() throws Exception {
        assertEquals("Harvester", app.getString(R.string.app_name));
        for (Field field : R.string.class.getFields()) {
            // Trimming first means a string holding only whitespace fails too.
            assertFalse(field.getName(), app.getString(value(field)).trim().isEmpty());
        }
    }

    @Test
    public void coloursHoldWhatTheirNamesSay() {
        assertEquals(0xFF000000, app.getColor(R.color.mobvista_black));
        assertEquals(0xFFFFFFFF, app.getColor(R.color.mobvista_white));
        // The unsigned shift isolates the alpha byte; 0x80000000 >>> 24 gives 0x80, whereas >>
        // would give a negative number.
        assertEquals(0, app.getColor(R.color.mobvista_transparent) >>> 24);
        int transBlack = app.getColor(R.color.mobvista_offerwall_trans_black);
        // This needs partial alpha and zero RGB, so 0x80000000 passes while opaque 0xFF000000
        // fails.
        assertTrue(transBlack >>> 24 > 0 && transBlack >>> 24 < 0xFF && (transBlack & 0xFFFFFF) == 0);
    }

    @Test
    public void stylesApplyToRatingBarAndDialog() {
        RatingBar bar = new RatingBar(app, null, 0, R.style.mobvista_style_ratingbar);
        assertNotNull(bar.getProgressDrawable());
        // The false default makes a theme lacking windowIsFloating fail.
        assertTrue(new Dialog(app, R.style.reward_warn_dialog).getContext().getTheme()
                .obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false));
    }

    @Test
    public void everyLayoutInflatesIntoAParent() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(app);
        for (Field field : R.layout.class.getFields()) {
            // A parent with attachToRoot false builds the root's LayoutParams from its layout
            // attributes without adding it; with no parent, getLayoutParams would be null.
            View root = inflater.inflate(value(field), new FrameLayout(app), false);
            assertEquals(field.getName(), ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
        }
    }

    @Test
    public void everyDrawableLoadsAsABlankPlaceholder() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // The cast throws ClassCastException for any drawable that is not a ColorDrawable,
            // which fails the test.
            ColorDrawable drawable = (ColorDrawable) app.getDrawable(value(field));
            assertEquals(field.getName(), 0, drawable.getColor());
        }
    }

    @Test
    public void everyConstantResolvesToItsTypeAndName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // getResourceName yields package:type/entry, so every id must map back to its
                // nested class's simple name, such as string, and its field name.
                assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(value(field)));
            }
        }
    }
}
