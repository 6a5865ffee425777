/*
 * Holds optional audience attributes and copies each non-empty one into a request's parameter map.
 * fillParams URL-encodes a value as UTF-8 and puts it under "aw_0_son." followed by the attribute
 * name. It skips null or empty values and returns the same request. Every field is cast to String,
 * so a non-String value makes fillParams throw ClassCastException.
 */
package app.sensor;

import rules.UrlRequest;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;


/**
 * Sonar's audience profile (filled from the /profile answer); fillParams casts every field to
 * String. The R8-merged copy of media3's MediaSourceList that shared this class is not kept: it
 * reached package-private media3 internals, and the app uses media3's own.
 */
public final class AudienceParams {
    public boolean attached;
    public Object gender;
    public Serializable age;
    public Serializable location;
    public Serializable mood;
    public Object transit;
    /**
     * The first six attributes start as null and the last six as empty strings. TextUtils.isEmpty
     * treats both alike, so an unset attribute of either kind is left out of the request.
     */
    public Serializable lifestyle = "";
    public Serializable brands = "";
    public Object musicTaste = "";
    public Object audioMedium = "";
    public Object interest = "";
    public Object retargeting = "";

    public final UrlRequest fillParams(UrlRequest params) {
        try {
            // Example: a gender of "f m" is encoded to "f+m", since URLEncoder turns spaces into
            // plus signs. Putting a key again replaces any value the map already holds for it.
            if (!TextUtils.isEmpty((String) gender)) {
                String gender1 = URLEncoder.encode((String) gender, "UTF-8");
                ((Map) params.params).put("aw_0_son.gender", gender1);
            }

            if (!TextUtils.isEmpty((String) age)) {
                // This local shadows the field, so the raw value must be read as this.age; the
                // same holds for the locals below.
                String age = URLEncoder.encode((String) this.age, "UTF-8");
                ((Map) params.params).put("aw_0_son.age", age);
            }

            if (!TextUtils.isEmpty((String) location)) {
                String location = URLEncoder.encode((String) this.location, "UTF-8");
                ((Map) params.params).put("aw_0_son.location", location);
            }

            if (!TextUtils.isEmpty((String) mood)) {
                String mood = URLEncoder.encode((String) this.mood, "UTF-8");
                ((Map) params.params).put("aw_0_son.mood", mood);
            }

            if (!TextUtils.isEmpty((String) transit)) {
                String transit = URLEncoder.encode((String) this.transit, "UTF-8");
                ((Map) params.params).put("aw_0_son.transit", transit);
            }

            if (!TextUtils.isEmpty((String) lifestyle)) {
                String lifestyle = URLEncoder.encode((String) this.lifestyle, "UTF-8");
                ((Map) params.params).put("aw_0_son.lifestyle", lifestyle);
            }

            if (!TextUtils.isEmpty((String) brands)) {
                String brands = URLEncoder.encode((String) this.brands, "UTF-8");
                ((Map) params.params).put("aw_0_son.brands", brands);
            }

            if (!TextUtils.isEmpty((String) musicTaste)) {
                String musicTaste = URLEncoder.encode((String) this.musicTaste, "UTF-8");
                ((Map) params.params).put("aw_0_son.musicTaste", musicTaste);
            }

            if (!TextUtils.isEmpty((String) audioMedium)) {
                String audioMedium = URLEncoder.encode((String) this.audioMedium, "UTF-8");
                ((Map) params.params).put("aw_0_son.audioMedium", audioMedium);
            }

            if (!TextUtils.isEmpty((String) interest)) {
                // The value is held in a local named keywords but is still sent under the interest
                // key.
                String keywords = URLEncoder.encode((String) interest, "UTF-8");
                ((Map) params.params).put("aw_0_son.interest", keywords);
            }

            if (!TextUtils.isEmpty((String) retargeting)) {
                String retargeting = URLEncoder.encode((String) this.retargeting, "UTF-8");
                ((Map) params.params).put("aw_0_son.retargeting", retargeting);
            }
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this branch is not expected to run. If it does,
            // the caller gets null, and any parameters already put stay in the map.
            return null;
        }

        // Returns the argument itself, changed in place, not a copy.
        return params;
    }
}
