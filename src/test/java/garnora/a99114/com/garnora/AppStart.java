/*
 * Launches the app as Android would and records what each screen shows, with no assertions. The
 * package manager gives the MAIN/LAUNCHER activity of the app's package, which is built with that
 * launch intent. If the first screen has a ViewPager guide, the test moves to its last page and
 * clicks the visible enter button. Whatever activity the first screen then started, if any, is
 * built too. show() prints every visible non-empty text and writes a PNG of the decor view to
 * target/screens.
 */
package garnora.a99114.com.garnora;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): Robolectric is the app's host here. Starts the backend stand-in, launches the
 * manifest's launcher activity as Android would, prints the texts on each screen and saves a
 * screenshot of it to target/screens/. On a first launch the guide shows; its last page's button
 * goes on to the main screen, which is shown too. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the server and sets shop.server before any activity makes a request.
        Backend.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity finds the activity that matches MAIN/LAUNCHER in this package, and
        // setClassName then makes the intent explicit with it.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), launch).setup().get();
        Backend.settle();
        show(activity, "1-launch");

        ViewPager guide = activity.findViewById(R.id.vp);
        // Runs only when the launcher screen has a guide with an adapter; otherwise the test goes
        // straight to reading the next started activity.
        if (guide != null && guide.getAdapter() != null) {
            // Jumps to the last page without animation (false), then settles so that page is laid
            // out.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            Backend.settle();
            for (int i = 0; i < guide.getChildCount(); i++) {
                View enter = guide.getChildAt(i).findViewById(R.id.guide_bt_enter);
                // Every child page is checked, and only a page whose enter button is visible gets
                // the click.
                if (enter.getVisibility() == View.VISIBLE) enter.performClick();
            }
        }
        // This is null when neither the launch nor the guide started another activity, and then
        // only the first screenshot is taken.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            @SuppressWarnings("unchecked")
            Activity main = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            Backend.settle();
            show(main, "2-main");
        }
    }

    /**
     * Prints the texts first, then lays out and draws the decor view into a bitmap that is saved
     * as name.png.
     */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        printTexts(root);
        // A window with no size yet gets 480x800; for example, a decor width of 0 gives a 480-wide
        // image.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // ARGB_8888 bitmap the size of the laid-out view; real pixels are drawn because the class
        // runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // FileOutputStream replaces any file of the same name, so each run overwrites its
        // screenshots.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk over the views; an invisible or gone view returns at once, so nothing under
     * it is printed.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
