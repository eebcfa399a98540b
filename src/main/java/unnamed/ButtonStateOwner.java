package unnamed;

import java.util.ArrayList;

/**
 * The owner of the player buttons' saved states (ButtonStateSnapshot). A player view built anew
 * starts from its own buttons: resetButtonStates forgets the states saved before.
 */
public class ButtonStateOwner {

    /** The states saved of the buttons. */
    static final ArrayList<ButtonStateSnapshot> states = new ArrayList<ButtonStateSnapshot>();

    public static void resetButtonStates() {
        synchronized (states) {
            states.clear();
        }
    }
}
