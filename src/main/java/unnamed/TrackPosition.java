/*
 * Playback position state read through getPlaybackState; position 0 makes refreshCurrentCover do a
 * full refresh.
 */
package unnamed;

public class TrackPosition extends BaseState
{
  public String text = "0:00";
  public long position = 0L;
  public int state = AppConstants.STATE_IDLE;
}
