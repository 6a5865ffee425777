/*
 * Pairs the successes and failures of one tracking run as untyped fields.
 */
package ad.tracking;

public final class TrackingResult {

    public final Object successes;
    public final Object failures;

    public TrackingResult(Object pSuccesses, Exception pFailures) {

        successes = pSuccesses;
        failures = pFailures;

    }

}
