/*
 * Stores map-field data in one of two forms and converts between them on demand: a map of keys to
 * values (a, or b as another map source) or a list of MapEntry messages (c). f switches to map
 * form and g to list form, each clearing the field it converted from. Because getList, equals and
 * hashCode go through these methods, calling them can change which form is held. The converter d
 * supplies the default entry and transforms values when entries or MapFields are built.
 */
package com.google.protobuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Holds map data either as a map or as a list of entry messages, converting between the two on demand.
public class z_2 extends MapFieldReflectionAccessor {
    /**
     * Converter: b() gives the default MapEntry used as a prototype, and a() transforms a value
     * before it is put into an entry or a MapField.
     */
    public a_2 d;
    /**
     * Starts as an empty map, so a new instance is in map form.
     */
    public Map a = new LinkedHashMap();
    public Map b = null;
    public List c = null;

    public interface a_2 {
        MessageOrBuilder a(MessageOrBuilder value);

        MapEntry b();
    }

    public z_2(a_2 converter) {
        this.d = converter;
    }

    @Override
    public List getList() {
        return g();
    }

    @Override
    public Message getMapEntryMessageDefaultInstance() {
        return this.d.b();
    }

    @Override
    public List getMutableList() {
        // Same list as getList; edits to it survive only while the object stays in list form,
        // since a later f rebuilds the map from it.
        return g();
    }

    /**
     * Builds from the map form, passing each value through d.a, then makes the result immutable.
     */
    public MapField e(MapEntry defaultEntry) {
        MapField builder = MapField.newMapField(defaultEntry);
        Map builderMap = builder.getMutableMap();
        for (Map.Entry entry : (Set<Map.Entry>) f().entrySet()) {
            builderMap.put(entry.getKey(), this.d.a((MessageOrBuilder) entry.getValue()));
        }
        builder.makeImmutable();
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof z_2)) {
            return false;
        }
        return j((z_2) object);
    }

    /**
     * Returns a if held; otherwise copies b, or else c filtered through h, into a new
     * insertion-ordered LinkedHashMap and clears the source.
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
            // Duplicate keys in the list collapse into one map entry, with the later entry
            // winning.
            for (MapEntry entry : (List<MapEntry>) h()) {
                this.a.put(entry.getKey(), entry.getValue());
            }
            this.c = null;
        }
        return this.a;
    }

    /**
     * Each entry is rebuilt from the default entry's builder; values taken from a pass through
     * d.a, while values from b are used as they are.
     */
    public List g() {
        if (this.c != null) {
            return this.c;
        }
        if (this.a != null) {
            this.c = new ArrayList(this.a.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.a.entrySet()) {
                this.c.add(this.d.b().newBuilderForType().setKey(entry.getKey()).setValue(this.d.a((MessageOrBuilder) entry.getValue())).build());
            }
            this.a = null;
        } else {
            this.c = new ArrayList(this.b.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
                this.c.add(this.d.b().newBuilderForType().setKey(entry.getKey()).setValue((MessageOrBuilder) entry.getValue()).build());
            }
            this.b = null;
        }
        return this.c;
    }

    /**
     * Keeps entries whose value already has the default value's class and rebuilds the others by
     * merging into a fresh builder, so every returned entry has the expected value type.
     */
    public final List h() {
        List results = new ArrayList(this.c.size());
        Class clazz = ((MessageOrBuilder) this.d.b().getValue()).getClass();
        for (Message message : (List<Message>) this.c) {
            MapEntry entry = (MapEntry) message;
            if (clazz.isInstance(entry.getValue())) {
                results.add(entry);
            } else {
                results.add(((MapEntry.Builder) this.d.b().newBuilderForType().mergeFrom(message)).build());
            }
        }
        return results;
    }

    /**
     * Hashes the map form, so equal contents hash alike whichever form each instance held.
     */
    @Override
    public int hashCode() {
        return MapFieldLite.calculateHashCodeForMap(f());
    }

    /**
     * Merges a copy of the other map's contents; keys already present are overwritten.
     */
    public void i(MapField builder) {
        f().putAll(MapFieldLite.copy(builder.getMap()));
    }

    public final boolean j(z_2 other) {
        return MapFieldLite.equals(f(), other.f());
    }
}
