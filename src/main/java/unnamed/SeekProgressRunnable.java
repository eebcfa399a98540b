package unnamed;

/**
 * Runs on its own thread and skips streams. The furthest played position moves on to the seek
 * only when progress exceeds the engine maximum and the progress id matches the current track.
 */
class SeekProgressRunnable implements Runnable {
    final MainController controller;
    final int progress;
    
    SeekProgressRunnable(MainController mainController, int progress) {
        controller = mainController;
        this.progress = progress;
    }
    
    @Override
    public void run() {
        if (!PlaybackEngine.isStreaming()) {
            long currentTrackId = PlaybackEngine.getCurrentTrackId();
            long progressTrackId = PlaybackEngine.getProgressTrackId();
            int maxProgress = PlaybackEngine.getMaxProgress();
            if ((progress > maxProgress) && (currentTrackId == progressTrackId)) {
                Track track = TrackRepository.getInstance().getTrack(currentTrackId);
                if (track != null) {
                    PlaybackEngine.setMaxProgress(progress);
                }
            }
        }
    }
}
