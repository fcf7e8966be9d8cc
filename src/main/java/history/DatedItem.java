package history;

import java.util.Date;

/**
 * One entry of a walking history (ticket acquisitions, draw results): its date and its points.
 */
public interface DatedItem {
    int getPoint();
    Date getDate();
}
