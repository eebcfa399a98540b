package unnamed;

/**
 * Runs on its own thread and skips streams. The furthest played position moves on to the seek
 * only when progress exceeds the engine maximum and the progress id matches the current track.
 */
class SeekProgressRunnable implements Runnable {
    final MainController controller;
    final int progress;
    
    SeekProgressRunnable(MainController mainController, int i) {
        controller = mainController;
        progress = i;
    }
    
    @Override
    public void run() {
        if (!PlaybackEngine.isStreaming()) {
            long l1 = PlaybackEngine.getCurrentTrackId();
            long l2 = PlaybackEngine.getProgressTrackId();
            int i = PlaybackEngine.getMaxProgress();
            if ((progress > i) && (l1 == l2)) {
                Track track = TrackRepository.getInstance().getTrack(l1);
                if (track != null) {
                    PlaybackEngine.setMaxProgress(progress);
                }
            }
        }
    }
}
