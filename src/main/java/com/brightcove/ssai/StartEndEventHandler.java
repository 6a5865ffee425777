/*
 * Decides when a playhead range ends an ad break (mode 0) or an ad (any other mode) and emits the
 * matching end events. shouldFire tests the range against the emitter's timeline, and fire emits
 * and resets the emitter's state. Mode 0 casts the emitter to StartEndAdBreakEmitter and every
 * other mode casts it to StartEndAdEmitter, so the mode must match the emitter passed in;
 * StartEndAdEmitter passes 1.
 */
package com.brightcove.ssai;

import ad.vast.AdBreakWindow;
import ad.vast.AdTimeline;
import ad.vast.VastAd;
import rules.TrackingUtils;

import com.brightcove.player.util.Objects;

import java.util.HashMap;

public final class StartEndEventHandler implements RangeHandler {
    public final BaseEmitter emitter;
    public final int mode;

    public StartEndEventHandler(BaseEmitter emitter, int mode) {
        this.mode = mode;
        this.emitter = emitter;
    }

    /**
     * A break ends in any of three cases, each only while the break emitter's started flag is set:
     * the break at start ends inside the range or the range leaves ad content, start and end fall
     * in different breaks, or end reaches the end of the break found there.
     */
    @Override
    public final boolean shouldFire(long start, long end) {
        switch (mode) {
            case 0:
                StartEndAdBreakEmitter self = (StartEndAdBreakEmitter) emitter;
                AdTimeline t1 = self.timeSource.getAdTimeline(start);
                if (t1 != null) {
                    AdBreakWindow w = t1.findWindow(start);
                    if (w != null && (TrackingUtils.endsWithin(w.endMs, start, end) || (self.timeSource.isInAd(start) && !self.timeSource.isInAd(end)))) {
                        if (self.started.get()) {
                            return true;
                        }
                    }
                }
                AdTimeline t2 = self.timeSource.getAdTimeline(start);
                AdTimeline t3 = self.timeSource.getAdTimeline(end);
                if (t2 != null && t3 != null) {
                    AdBreakWindow w2 = t2.findWindow(start);
                    AdBreakWindow w3 = t3.findWindow(end);
                    // Windows are compared by start time; e.g. start 15000 in a break starting at
                    // 10000 and end 65000 in a break starting at 60000 differ, so the break ends.
                    if (w2 != null && w3 != null && w2.startMs != w3.startMs) {
                        if (self.started.get()) {
                            return true;
                        }
                    }
                }
                AdTimeline t4 = self.timeSource.getAdTimeline(end);
                if (t4 != null) {
                    AdBreakWindow w4 = t4.findWindow(end);
                    if (w4 != null && end >= w4.endMs) {
                        if (self.started.get()) {
                            return true;
                        }
                    }
                }
                break;
                default:
                // For ads the emitter must still be active and findActiveAd must find an ad; an
                // inactive emitter never fires, whatever the range.
                if (emitter.isActive() && findActiveAd(start, end) != null) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void fire(long min, long max) {
        switch (mode) {
            case 0:
                StartEndAdBreakEmitter self = (StartEndAdBreakEmitter) emitter;
                // Emits "endAdBreak" without properties and clears started, which makes every
                // mode-0 shouldFire case false until the break emitter sets started again; calling
                // fire directly still emits.
                self.getEventEmitter().emit("endAdBreak");
                self.started.set(false);
                break;
                default:
                VastAd ad = findActiveAd(min, max);
                StartEndAdEmitter self1 = (StartEndAdEmitter) emitter;

                // Without a match in the range, the last started ad is ended instead; if neither
                // exists nothing is emitted and active and lastAd stay as they were.
                if(ad == null) {
                    ad = self1.lastAd;
                }

                if(ad != null) {
                    // The companion end goes out before "endAd", and only for ads that have
                    // creatives.
                    if (ad.hasCreatives()) {
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("vastCompanion", ad.getFirstCreativeData());
                        props.put("ssaiAd", ad);
                        self1.getEventEmitter().emit("endCompanion", props);
                    }

                    HashMap<String, Object> props = new HashMap<>();
                    props.put("vastAd", ad.getRawAd());
                    self1.getEventEmitter().emit("endAd", props);

                    // Clearing active makes shouldFire return false until the emitter is activated
                    // again.
                    self1.active.set(false);
                    self1.lastAd = null;
                }
                break;
        }
    }

    /**
     * Finds the ad to end for the playhead interval from startAd to endAd.
     * @return the first matching ad, or null if there is none
     */
    public VastAd findActiveAd(long startAd, long endAd) {
        // All three candidates are the ad found at startAd; they differ only in the test that
        // admits it, and the first non-null one wins.
        StartEndAdEmitter self = (StartEndAdEmitter) emitter;
        AdTimeline t1 = self.timeSource.getAdTimeline(startAd);
        VastAd a1 = null;
        if(t1 != null) {
            VastAd p1 = t1.findAd(startAd);
            if(p1 != null) {
                // Must end within interval, or the interval leaves the ad
                if((TrackingUtils.endsWithin(p1.getEndTime(), startAd, endAd)) || ((self.timeSource.isInAd(startAd)) && (!self.timeSource.isInAd(endAd)))) {
                    a1 = p1;
                }
            }
        }

        VastAd a2 = null;
        AdTimeline t2 = self.timeSource.getAdTimeline(startAd);
        AdTimeline t3 = self.timeSource.getAdTimeline(endAd);
        if(t2 != null && t3 != null) {
            VastAd p2 = t2.findAd(startAd);
            VastAd p3 = t3.findAd(endAd);
            // They must not start in the same ad
            if(p2 != null && p3 != null && p2.getStartTime() != p3.getStartTime()) {
                a2 = p2;
            }
        }

        VastAd a3 = null;
        AdTimeline t4 = self.timeSource.getAdTimeline(startAd);
        AdTimeline t5 = self.timeSource.getAdTimeline(endAd);
        if(t4 != null && t5 != null) {
            VastAd p4 = t4.findAd(startAd);
            VastAd p5 = t5.findAd(endAd);
            // The interval must reach the end of the ad found at its end
            if(p4 != null && p5 != null && (endAd >= p5.getEndTime())) {
                a3 = p4;
            }
        }

        return Objects.firstNonNull(a1, a2, a3);
    }
}
