/*
 * Declares what an artwork host offers callers: its image view and controls panel, setting bitmaps
 * whole or at an index, animations, active state, position, title, refresh and visibility.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

public interface ArtworkHost {
	ImageView getArtworkView();
	ControlsPanel getControls();
	void setArtwork(Bitmap bmp);
	void setArtworkAt(Bitmap bmp, int index);
	void setAnimations(Animation animIn, Animation animOut);
	void setOutAnimations(Animation animIn, Animation animOut);
	void setActive(boolean active);
	void animateCollapse();
	void animateDismiss();
	int getPosition();
	void setTitle(String title);
	void onRefresh();
	void hide();
	void show();
}
