package unnamed;

/**
 * Base of the state objects handed from the player to its screens.
 */
public class BaseState {
}
