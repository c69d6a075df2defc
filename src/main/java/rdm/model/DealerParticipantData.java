package rdm.model;

import java.util.List;

/**
 * The people who take part in a dealer's events.
 */
public class DealerParticipantData {
    private List<Participant> participants;

    public List<Participant> getParticipants() {
        return participants;
    }
}
