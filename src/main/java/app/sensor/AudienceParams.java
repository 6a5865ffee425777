package app.sensor;

import app.rules.ParamBinder;
import app.rules.RequestParams;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import g2.g0_2;

import j2.y_2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import n2.M;
import n2.Q_2;
import n2.S_2;
import n2.Z_2;

import player.metrics.l_2;

import q2.j;

import x2.C_2;
import x2.Y_2;
import x2.o_2;
import x2.r_2;
import x2.x_2;

/**
 * Fields serve two uses. fillParams casts them all to String. The list methods cast age to the
 * holder list, mood to a map keyed by holder.b, location to an IdentityHashMap of periods,
 * lifestyle to a holder-to-child-source map, brands to a holder set, and interest to the shuffle
 * order. A cast throws ClassCastException if the field holds the other kind.
 */
public final class AudienceParams {
    public boolean prepared;
    public Object gender;
    public Serializable age;
    public Serializable location;
    public Serializable mood;
    public Object transit;
    public Serializable lifestyle;
    public Serializable brands;
    public Object musicTaste;
    public Object audioMedium;
    public Object interest;
    public Object retargeting;

    /**
     * Puts each non-empty field, URL-encoded as UTF-8, under its aw_0_son.* key; null or empty
     * fields are skipped. Returns null only if UTF-8 is unsupported, and params may already hold
     * some entries by then.
     */
    public final RequestParams fillParams(RequestParams params) {
        try {
            if (!TextUtils.isEmpty((String) gender)) {
                String gender1 = URLEncoder.encode((String) gender, "UTF-8");
                ((Map) params.values).put("aw_0_son.gender", gender1);
            }

            if (!TextUtils.isEmpty((String) age)) {
                String age = URLEncoder.encode((String) this.age, "UTF-8");
                ((Map) params.values).put("aw_0_son.age", age);
            }

            if (!TextUtils.isEmpty((String) location)) {
                String location = URLEncoder.encode((String) this.location, "UTF-8");
                ((Map) params.values).put("aw_0_son.location", location);
            }

            if (!TextUtils.isEmpty((String) mood)) {
                String mood = URLEncoder.encode((String) this.mood, "UTF-8");
                ((Map) params.values).put("aw_0_son.mood", mood);
            }

            if (!TextUtils.isEmpty((String) transit)) {
                String transit = URLEncoder.encode((String) this.transit, "UTF-8");
                ((Map) params.values).put("aw_0_son.transit", transit);
            }

            if (!TextUtils.isEmpty((String) lifestyle)) {
                String lifestyle = URLEncoder.encode((String) this.lifestyle, "UTF-8");
                ((Map) params.values).put("aw_0_son.lifestyle", lifestyle);
            }

            if (!TextUtils.isEmpty((String) brands)) {
                String brands = URLEncoder.encode((String) this.brands, "UTF-8");
                ((Map) params.values).put("aw_0_son.brands", brands);
            }

            if (!TextUtils.isEmpty((String) musicTaste)) {
                String musicTaste = URLEncoder.encode((String) this.musicTaste, "UTF-8");
                ((Map) params.values).put("aw_0_son.musicTaste", musicTaste);
            }

            if (!TextUtils.isEmpty((String) audioMedium)) {
                String audioMedium = URLEncoder.encode((String) this.audioMedium, "UTF-8");
                ((Map) params.values).put("aw_0_son.audioMedium", audioMedium);
            }

            if (!TextUtils.isEmpty((String) interest)) {
                String keywords = URLEncoder.encode((String) interest, "UTF-8");
                ((Map) params.values).put("aw_0_son.interest", keywords);
            }

            if (!TextUtils.isEmpty((String) retargeting)) {
                String retargeting = URLEncoder.encode((String) this.retargeting, "UTF-8");
                ((Map) params.values).put("aw_0_son.retargeting", retargeting);
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        return params;
    }

    /**
     * An empty list leaves the holders and the shuffle order unchanged.
     */
    public final g0_2 insertItems(int index, List list, Y_2 shuffleOrder) {
        if (!list.isEmpty()) {
            this.interest = shuffleOrder;

            // position runs from index to index+size-1; list is read at position-index.
            for (int position = index; position < list.size() + index; position++) {
                S_2 holder = (S_2) list.get(position - index);
                ArrayList holders = (ArrayList) this.age;
                // A holder starts at the previous holder's offset plus that holder's a.o.i.t().
                // For example, a previous holder at 5 with 3 gives 8. Flag e and set c are reset
                // in both branches.
                if (position > 0) {
                    S_2 previous = (S_2) holders.get(position - 1);
                    o_2 previousSource = previous.a.o;
                    int previousOffset = previous.d;
                    holder.d = previousSource.i.t() + previousOffset;
                    holder.e = false;
                    holder.c.clear();
                } else {
                    holder.d = 0;
                    holder.e = false;
                    holder.c.clear();
                }

                int count = holder.a.o.i.t();
                // The shift runs before the add, so every holder that ends up after the new one
                // moves by its a.o.i.t().
                for (int later = position; later < holders.size(); later++) {
                    ((S_2) holders.get(later)).d += count;
                }

                holders.add(position, holder);
                ((HashMap) this.mood).put(holder.b, holder);
                // Child sources are registered only when prepared. With no periods the holder
                // joins brands; otherwise c(b) is called on its child source.
                if (prepared) {
                    register(holder);
                    if (((IdentityHashMap) this.location).isEmpty()) {
                        ((HashSet) this.brands).add(holder);
                    } else {
                        Q_2 childSource = (Q_2) ((HashMap) this.lifestyle).get(holder);
                        if (childSource != null) {
                            childSource.a.c(childSource.b);
                        }
                    }
                }
            }
        }

        return buildResult();
    }

    /**
     * Recomputes every offset as a running sum from zero. For example, sizes 3, 0 and 5 give
     * offsets 0, 3 and 3. An empty list returns g0_2.c.
     */
    public final g0_2 buildResult() {
        ArrayList holders = (ArrayList) this.age;
        if (holders.isEmpty()) {
            return g0_2.c;
        }
        int offset = 0;

        for (int index = 0; index < holders.size(); ++index) {
            S_2 holder = (S_2) holders.get(index);
            holder.d = offset;
            offset += holder.a.o.i.t();
        }

        return new Z_2(holders, (Y_2) this.interest);
    }

    /**
     * For each holder in brands whose c is empty, calls c(b) on its child source and drops it from
     * the set. Holders whose c has entries stay.
     */
    public void releaseIdle() {
        Iterator iterator = ((HashSet) this.brands).iterator();

        while (iterator.hasNext()) {
            S_2 holder = (S_2) iterator.next();
            if (holder.c.isEmpty()) {
                Q_2 childSource = (Q_2) ((HashMap) this.lifestyle).get(holder);
                if (childSource != null) {
                    childSource.a.c(childSource.b);
                }

                iterator.remove();
            }
        }
    }

    /**
     * Releases a holder only when e is set and c is empty. Its child source must be in lifestyle,
     * otherwise getClass throws NullPointerException.
     */
    public void releaseIfEmpty(S_2 holder) {
        if (holder.e && holder.c.isEmpty()) {
            Q_2 childSource = (Q_2) ((HashMap) this.lifestyle).remove(holder);
            childSource.getClass();
            x2.a_2 source = childSource.a;
            source.o(childSource.b);
            ParamBinder listener = childSource.c;
            source.r(listener);
            source.q(listener);
            ((HashSet) this.brands).remove(holder);
        }
    }

    /**
     * Stores the child source first. Then listener is attached to both dispatchers, each on a new
     * Handler for y_2.u(). Finally k is called with retargeting and gender cast to their types.
     */
    public void register(S_2 holder) {
        x2.a_2 source = holder.a;
        M caller = new M(this);
        ParamBinder listener = new ParamBinder(this, 18, holder, false);
        ((HashMap) this.lifestyle).put(holder, new Q_2(source, caller, listener));

        Looper looper = y_2.u();
        Handler handler = new Handler(looper, null);

        source.getClass();
        D.S_2 dispatcher = source.c;
        dispatcher.getClass();
        C_2 dispatcherEntry = new C_2();
        dispatcherEntry.a = handler;
        dispatcherEntry.b = listener;
        ((CopyOnWriteArrayList) dispatcher.g).add(dispatcherEntry);

        Looper callbackLooper = y_2.u();
        Handler callbackHandler = new Handler(callbackLooper, null);

        q2.k_2 callbackDispatcher = source.d;
        callbackDispatcher.getClass();
        j callbackEntry = new j();
        callbackEntry.a = callbackHandler;
        callbackEntry.b = listener;
        callbackDispatcher.c.add(callbackEntry);

        source.k(caller, (l2.C_2) retargeting, (l_2) gender);
    }

    /**
     * period must be in location, otherwise getClass throws NullPointerException. Idle holders are
     * released only while other periods remain.
     */
    public void unregister(x_2 period) {
        IdentityHashMap periods = (IdentityHashMap) this.location;
        S_2 holder = (S_2) periods.remove(period);
        holder.getClass();

        holder.a.n(period);
        holder.c.remove(((r_2) period).c);
        if (!periods.isEmpty()) {
            this.releaseIdle();
        }

        releaseIfEmpty(holder);
    }

    /**
     * Removes from toIndex-1 down to fromIndex, so the indexes still to remove stay valid. Each
     * removal shifts later offsets down by the holder's size and sets e. Release happens only when
     * prepared.
     */
    public void removeRange(int fromIndex, int toIndex) {
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            ArrayList holders = (ArrayList) this.age;
            S_2 holder = (S_2) holders.remove(i);
            ((HashMap) this.mood).remove(holder.b);

            int delta = -holder.a.o.i.t();
            for (int later = i; later < holders.size(); later++) {
                ((S_2) holders.get(later)).d += delta;
            }

            holder.e = true;
            if (this.prepared) {
                releaseIfEmpty(holder);
            }
        }
    }
}
