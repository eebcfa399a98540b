/*
 * Drives periodic refreshes: start schedules a SyncTask every 250 ms on a named Timer, and each
 * tick calls refreshUi(false). That call goes to the lock screen when it exists, is visible and is
 * enabled, and otherwise to the controller registered by setController, which is static and shared
 * by every instance.
 */
package unnamed;

import com.gardatro.MainActivity;
import com.gardatro.lockscreen.AstroLockScreen;

import java.util.Timer;
import java.util.TimerTask;

public class PositionSynchronizer
{
  private static MainController controller;
  private static final int SYNC_PERIOD_MS = 250;
  private TimerTask task;
  private Timer timer;
  
  boolean running = false;
  
  public void reset()
  {
    if (timer != null) {
      task.cancel();
      timer.cancel();
    }
    running = false;
    timer = new Timer("Syncronizer timer");
    task = new SyncTask(this);
  }
  
  public void start()
  {
    if (!running) {
      reset();
      timer.scheduleAtFixedRate(task, SYNC_PERIOD_MS, SYNC_PERIOD_MS);
    }
  }
  
  public static void refreshUi(boolean full)
  {
    if ((AstroLockScreen.getInstance() != null) && (AstroLockScreen.getInstance().visible) && (MainActivity.isLockScreenEnabled())) {
      AstroLockScreen.refreshUi(full, MainActivity.getMainController().getPlaybackState());
    }
    else if (controller != null) {
      controller.refreshUi(full);
    }
  }
  
  public static void setController(MainController mainController)
  {
    controller = mainController;
  }
  
  /**
   * Clears the registered controller whatever argument is passed.
   */
  public static void clearController(MainController mainController)
  {
    controller = null;
  }
}
