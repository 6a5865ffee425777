package app.dratabex;

import app.format.MessageFormat;

import java.util.Date;
import java.util.UUID;

/**
 * Immutable record of one queued event: its identifier, creation time and string payload.
 */
public final class DataEntity {
	public final Date timeStamp;
	public final String uniqueIdentifier;
	public final String data;

	public DataEntity(String eventData) {
		// Each entity built from data alone gets a random UUID and the current time.
		this(UUID.randomUUID().toString(), new Date(), eventData);
	}
	
    @Override
    public final String toString() {
        // The data is appended last, right before the closing brace.
        return MessageFormat.appendAndBuild(
			new StringBuilder("DataEntity{uniqueIdentifier='")
				.append(this.uniqueIdentifier)
				.append("', timeStamp=")
				.append(this.timeStamp)
				.append(", data="),
			this.data,
			'}'
		);
    }

    /**
	 * Creates a new {@link DataEntity} with the specified {@code uniqueIdentifier}, {@code timeStamp}, and {@code data}.
	 *
	 * @param uniqueIdentifier The unique identifier of the {@link DataEntity}
	 * @param timeStamp        The {@link Date} in which the {@link DataEntity} was created
	 * @param eventData        The {@link String} data
	 */
	public DataEntity(final String uniqueIdentifier, final Date timeStamp, final String eventData) {
		this.uniqueIdentifier = uniqueIdentifier;
		this.timeStamp = timeStamp;
		this.data = eventData;
	}
}
