package com.google.protobuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Holds map data either as a map or as a list of entry messages, converting between the two on demand.
public class z_2 extends A6.g_2 {
    public a_2 d;
    /**
     * Starts in map form. After any conversion exactly one of a, b and c is non-null, and the
     * other two are dropped.
     */
    public Map a = new LinkedHashMap();
    public Map b = null;
    public List c = null;

    public interface a_2 {
        D_2 a(D_2 value);

        w_2 b();
    }

    public z_2(a_2 converter) {
        this.d = converter;
    }

    @Override
    public List b() {
        return g();
    }

    @Override
    public Message c() {
        return this.d.b();
    }

    @Override
    public List d() {
        return g();
    }

    /**
     * Each value goes through d.a before it is put into the builder.
     */
    public y_2 e(w_2 defaultEntry) {
        y_2 builder = y_2.p(defaultEntry);
        Map builderMap = builder.l();
        for (Map.Entry entry : (Set<Map.Entry>) f().entrySet()) {
            builderMap.put(entry.getKey(), this.d.a((D_2) entry.getValue()));
        }
        builder.n();
        return builder;
    }

    /**
     * equals and hashCode both go through f(), so comparing or hashing switches this instance to
     * map form.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof z_2)) {
            return false;
        }
        return j((z_2) object);
    }

    /**
     * Switches to map form and returns the live map. A held list is discarded, so a later list
     * read rebuilds every entry.
     */
    public Map f() {
        if (this.a != null) {
            return this.a;
        }
        if (this.b != null) {
            this.a = new LinkedHashMap(this.b.size());
            for (Object obj : this.b.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                this.a.put(entry.getKey(), entry.getValue());
            }
            this.b = null;
        } else {
            this.a = new LinkedHashMap(this.c.size());
            for (w_2 entry : (List<w_2>) h()) {
                this.a.put(entry.E(), entry.F());
            }
            this.c = null;
        }
        return this.a;
    }

    /**
     * Switches to list form. Values taken from a pass through d.a; values taken from b are stored
     * as they are.
     */
    public List g() {
        if (this.c != null) {
            return this.c;
        }
        if (this.a != null) {
            this.c = new ArrayList(this.a.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.a.entrySet()) {
                this.c.add(this.d.b().a().W(entry.getKey()).a0(this.d.a((D_2) entry.getValue())).build());
            }
            this.a = null;
        } else {
            this.c = new ArrayList(this.b.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
                this.c.add(this.d.b().a().W(entry.getKey()).a0((D_2) entry.getValue()).build());
            }
            this.b = null;
        }
        return this.c;
    }

    /**
     * Keeps entries whose value already has the default value's class. Any other entry is rebuilt
     * through the default entry's builder.
     */
    public final List h() {
        List results = new ArrayList(this.c.size());
        Class clazz = ((D_2) this.d.b().F()).getClass();
        for (Message message : (List<Message>) this.c) {
            w_2 entry = (w_2) message;
            if (clazz.isInstance(entry.F())) {
                results.add(entry);
            } else {
                results.add(((w_2.b_2) this.d.b().a().u1(message)).build());
            }
        }
        return results;
    }

    @Override
    public int hashCode() {
        return A_2.a(f());
    }

    public void i(y_2 builder) {
        f().putAll(A_2.e(builder.k()));
    }

    public final boolean j(z_2 other) {
        return A_2.j(f(), other.f());
    }
}
