/*
 * Runs on the UI thread from positionChanged: looks up the track by id, shows it, then updates the
 * cover view.
 */
package unnamed;

class TrackUpdateRunnable implements Runnable {
    final MainController controller;
    final long trackId;
    
    TrackUpdateRunnable(MainController mainController, long trackId) {
        controller = mainController;
        this.trackId = trackId;
    }
    
    @Override
    public void run() {
        // For an unknown id, whatever getTrack returns, possibly null, goes to showTrack.
        Track track = TrackRepository.getInstance().getTrack(trackId);
        controller.showTrack(track);
        controller.updateCoverView();
    }
}
