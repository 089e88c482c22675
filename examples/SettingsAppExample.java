/*
 * Runs the settings app's screen under Robolectric as a single JUnit test started from main.
 * showScreen takes MainActivity through its lifecycle, then print and row walk the view tree into
 * indented text lines. The same decor view is then measured, laid out at the display size and
 * drawn into a bitmap. The stories option line reads the stored value again through a fresh
 * ModulePrefs instead of taking it from the drawn views.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import Z1.ModulePrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.welbelix.telegramtweaks.MainActivity;

/**
 * The settings app's start: opens MainActivity under Robolectric, prints the screen (texts,
 * switches with their checked and enabled state, the chosen stories option) and saves it as
 * target/settings-screen.png. Exits with status 1 if the run fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h900dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAppExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(SettingsAppExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status 0 needs both a successful result and exactly one test run, so a run where no
        // test executed also exits 1.
        System.exit(result.wasSuccessful() && result.getRunCount() == 1 ? 0 : 1);
    }

    @Test
    public void showScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        View decor = activity.getWindow().getDecorView();
        // Printing starts at the content frame, so the window decor around it is left out of the
        // text dump.
        print(activity.findViewById(android.R.id.content), "");
        // A fresh ModulePrefs reads the sources again; PrefDelegate.get ignores its property
        // argument, so passing null is enough.
        System.out.println("Stored stories option: " + new ModulePrefs(activity).selectedOption.get(null));

        // With the qualifiers above, 400dp at xhdpi density 2 gives 800 pixels across, and 900dp
        // gives 1800 down.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor is measured and laid out at exactly the display size before draw, so the
        // bitmap holds the whole screen at that size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/settings-screen.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    /** One line per text; a horizontal row is printed on one line. */
    static void print(View view, String indent) {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A horizontal LinearLayout is flattened by row into one line; a label next to a checked,
        // enabled switch prints as "Label [switch ON]".
        if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
            System.out.println(indent + row(view).trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only a LinearLayout adds two spaces of indent; other containers pass the indent
                // on unchanged.
                print(((ViewGroup) view).getChildAt(i), indent + (view instanceof LinearLayout ? "  " : ""));
            }
        } else if (!row(view).isEmpty()) {
            System.out.println(indent + row(view).trim());
        }
    }

    static String row(View view) {
        // Switch must be tested before TextView because a Switch is itself a TextView and would
        // otherwise print only its text.
        if (view instanceof Switch) {
            Switch s = (Switch) view;
            return " [switch " + (s.isChecked() ? "ON" : "off") + (s.isEnabled() ? "" : ", disabled") + "]";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // A text is marked (link) only when it has a click listener and its parent has none,
            // so labels inside a clickable row stay unmarked.
            return " " + text + (view.hasOnClickListeners() && !(view.getParent() instanceof ViewGroup
                    && ((ViewGroup) view.getParent()).hasOnClickListeners()) ? " (link)" : "");
        }
        if (view instanceof ImageView) {
            return " *";
        }
        // Any other view contributes its children's row texts joined in order; a view that is not
        // a container yields an empty string.
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                line.append(row(((ViewGroup) view).getChildAt(i)));
            }
        }
        return line.toString();
    }
}
