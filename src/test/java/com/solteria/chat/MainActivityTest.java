/*
 * Robolectric tests that check the generated R class against the packaged resources, the switch
 * from the splash theme to AppTheme on launch, how the splash background is layered, and the
 * header of each raw resource. Every test reads resources through the shared res field, taken from
 * the test application.
 */
package com.solteria.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    // Each nested R class is a resource type, and each of its fields is an id; style entry
    // Theme.App.SplashScreen must map to the field Theme_App_SplashScreen.
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void launchOpensOnSplashThenGoesOnUnderAppTheme() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(res.getString(R.string.app_name),
        activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
    // The manifest still declares the splash style, even though onCreate has since set AppTheme.
    assertEquals(R.style.Theme_App_SplashScreen,
        activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
    TypedValue value = new TypedValue();
    // With resolveRefs true, resourceId names the drawable itself, not an attribute reference.
    activity.getTheme().resolveAttribute(android.R.attr.editTextBackground, value, true);
    assertEquals(R.drawable.rn_edit_text_material, value.resourceId);
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    // A background other than the splash drawable shows that setTheme replaced the splash theme.
    assertNotEquals(R.drawable.splashscreen, value.resourceId);
  }

  @Test
  public void splashBackgroundIsItsColourUnderTheImage() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The bottom layer must be a ColorDrawable, or the cast below throws.
    LayerDrawable layers = (LayerDrawable)
        splash.obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).getDrawable(0);
    assertEquals(res.getColor(R.color.splashscreen_background, splash),
        ((ColorDrawable) layers.getDrawable(0)).getColor());
  }

  @Test
  public void fontsOpenAsTrueType() throws Exception {
    for (Field font : R.raw.class.getFields()) {
      // readInt reads big-endian, so each raw file must begin with the TrueType sfnt version
      // 0x00010000.
      assertEquals(0x00010000, new DataInputStream(res.openRawResource(font.getInt(null))).readInt());
    }
  }
}
