/*
 * Each tick of a PositionSynchronizer timer asks for a non-forced UI refresh, sent to the lock
 * screen or the registered controller.
 */
package unnamed;

import java.util.TimerTask;

class SyncTask extends TimerTask {
    final PositionSynchronizer synchronizer;
    
    SyncTask(PositionSynchronizer positionSynchronizer) {
        synchronizer = positionSynchronizer;
    }
    
    @Override
    public void run() {
        PositionSynchronizer.refreshUi(false);
    }
}
