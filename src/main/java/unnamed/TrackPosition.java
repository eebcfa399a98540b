package unnamed;

/**
 * Starts at "0:00" and position 0, which refreshCurrentCover treats as a full refresh.
 */
public class TrackPosition extends BaseState
{
  String text = "0:00";
  long position = 0L;
  public int state = 0;
}
