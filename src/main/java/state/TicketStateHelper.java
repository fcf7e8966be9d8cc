package state;

/**
 * Maps an exchange ticket's screen state (1 loading, 2 owned or sold out, 3 open to apply) to the
 * action of its use button: 0 none, 1 close the ticket, 2 apply for it.
 */
public class TicketStateHelper {
    public static int ordinal(int state) {
        return state - 1;
    }
}
