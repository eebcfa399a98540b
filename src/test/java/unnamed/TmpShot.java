package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gardatro.gui.options.medialibrary.MediaLibraryController;
import com.gardatro.gui.options.menuplaybackspeedconfiguration.MenuPlaybackSpeedConfigurationController;
import com.gardatro.gui.options.playbackspeed.PlaybackSpeedOptions;
import com.gardatro.gui.options.playlistitempattern.PlaylistItemPatternController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShot {
    void shot(Class<? extends Activity> c, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c, new Intent()).setup().get();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        shot(PlaybackSpeedOptions.class, "speed");
        shot(PlaylistItemPatternController.class, "pattern");
        shot(MediaLibraryController.class, "ml");
        shot(MenuPlaybackSpeedConfigurationController.class, "menu");
    }
}
