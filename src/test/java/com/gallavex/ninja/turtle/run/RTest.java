/*
 * Robolectric tests that check the generated R class against the app's loaded resources. Each
 * field of every nested R class except styleable must resolve to a resource with the same type
 * name and entry name. Drawables must also load, layouts must inflate and styles must supply a
 * window background. The remaining tests check the manifest's label and icon ids and read the
 * AdsAttrs styleable from an attribute set built in memory.
 */
package com.gallavex.ninja.turtle.run;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are attribute arrays and indexes rather than resource ids, so they
            // cannot be checked by type and entry name.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // Fields are static, so the receiver is null.
                int id = f.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots while field names cannot, so a style entry "A.B"
                // must match the field A_B.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                if (type == R.drawable.class) assertNotNull(context.getDrawable(id));
                if (type == R.layout.class) assertNotNull(LayoutInflater.from(context).inflate(id, null));
                if (type == R.style.class) {
                    Resources.Theme theme = res.newTheme();
                    theme.applyStyle(id, true);
                    // Index 0 refers to the single attribute in the requested array.
                    assertTrue(theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).hasValue(0));
                }
            }
        }
        assertEquals("Buffering", res.getString(R.string.unityads_buffering_text));
        assertEquals(0, res.getInteger(R.integer.google_play_services_version));
    }

    @Test
    public void manifestNamesLabelAndIcon() {
        // The manifest stores resource ids, so they must equal the R constants exactly.
        assertEquals(R.string.app_name, context.getApplicationInfo().labelRes);
        assertEquals(R.drawable.app_icon, context.getApplicationInfo().icon);
    }

    @Test
    public void adsAttrsReadsAdViewAttributes() {
        // Attributes are built in code instead of from a layout file, so the raw strings should
        // come back unchanged.
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adSizes, "BANNER,SMART")
                .addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,SMART", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
