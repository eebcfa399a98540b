package unnamed;

/**
 * A player view shown away from the main screen, whose artwork view may be missing; cover updates
 * check for it before they set a bitmap.
 */
public interface RemoteController extends ArtworkHost {
}
