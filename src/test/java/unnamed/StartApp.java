package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not a test (surefire leaves it out unless named): starts the app
 * through its launcher under Robolectric, prints the texts the main screen shows and saves a
 * picture of it as target/screen.png. -Dgardatro.open=FILE opens that file as a VIEW intent would;
 * the media library's stand-in serves -Dgardatro.media=FOLDER (default: the storage).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String open = System.getProperty("gardatro.open");
        Class.forName("MediaStoreProvider").getMethod("register", File.class)
                .invoke(null, new File(System.getProperty("gardatro.media", AppConstants.EXTERNAL_STORAGE_PATH)));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (open != null) {
            File file = new File(open);
            TestAudio.register(file, org.jaudiotagger.audio.AudioFileIO.read(file).getAudioHeader().getTrackLength());
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        }
        MainActivity activity = AndroidSystem.startApp(intent);
        Thread.sleep(1000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
