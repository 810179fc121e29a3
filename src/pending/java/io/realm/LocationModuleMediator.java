/*
 * Realm module mediator for three model classes: CityModel, CityRegion and CityEntry. Each
 * per-class method compares the given class with equals against these three in turn and forwards
 * to a static call on g, q or e respectively. Only exact class matches are served; any other class
 * ends with the exception returned by c(clazz) being thrown.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.c_2;

import com.weltatix.jike.business.city.domain.CityEntry;
import com.weltatix.jike.business.city.domain.CityModel;
import com.weltatix.jike.business.city.domain.CityRegion;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RealmModule
class LocationModuleMediator extends io.realm.internal.m {

    /**
     * Fixed, read-only set of the three classes, built once when the class loads and returned as
     * is by b().
     */
    private static final Set<Class<? extends z>> modelClasses;
    static {
        Set<Class<? extends z>> classes = new HashSet<Class<? extends z>>();
        classes.add(CityModel.class);
        classes.add(CityRegion.class);
        classes.add(CityEntry.class);
        modelClasses = Collections.unmodifiableSet(classes);
    }

    @Override
    public Map<Class<? extends z>, OsObjectSchemaInfo> a() {
        // A new map is built on every call, holding one schema entry per model class.
        Map<Class<? extends z>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends z>, OsObjectSchemaInfo>();
        infoMap.put(CityModel.class, g.g());
        infoMap.put(CityRegion.class, q.i());
        infoMap.put(CityEntry.class, e.i());
        return infoMap;
    }

    @Override
    public c_2 a(Class<? extends z> clazz, SharedRealm sharedRealm, boolean immutable) {
        b(clazz);

        if (clazz.equals(CityModel.class)) {
            return g.a(sharedRealm, immutable);
        }
        if (clazz.equals(CityRegion.class)) {
            return q.a(sharedRealm, immutable);
        }
        if (clazz.equals(CityEntry.class)) {
            return e.a(sharedRealm, immutable);
        }
        throw c(clazz);
    }

    @Override
    public String a(Class<? extends z> clazz) {
        b(clazz);

        if (clazz.equals(CityModel.class)) {
            return g.h();
        }
        if (clazz.equals(CityRegion.class)) {
            return q.j();
        }
        if (clazz.equals(CityEntry.class)) {
            return e.j();
        }
        throw c(clazz);
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends z> E a(Class<E> clazz, Object baseRealm, io.realm.internal.n row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is filled with the realm, row and column info before the class is checked.
        // The finally block calls f() on every exit, including the throw for an unsupported class.
        final a_2.b_2 objectContext = a_2.g.get();
        try {
            objectContext.a((a_2) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            b(clazz);

            if (clazz.equals(CityModel.class)) {
                return clazz.cast(new g());
            }
            if (clazz.equals(CityRegion.class)) {
                return clazz.cast(new q());
            }
            if (clazz.equals(CityEntry.class)) {
                return clazz.cast(new e());
            }
            throw c(clazz);
        } finally {
            objectContext.f();
        }
    }

    @Override
    public Set<Class<? extends z>> b() {
        return modelClasses;
    }

    @Override
    public <E extends z> E a(t realm, E obj, boolean update, Map<z, io.realm.internal.l> cache) {
        // Managed proxies are subclasses of the model class
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.l) ? obj.getClass().getSuperclass() : obj.getClass());

        // Because of the superclass step above, an object that implements io.realm.internal.l and
        // extends CityModel still matches CityModel here. update and cache are passed through
        // unchanged.
        if (clazz.equals(CityModel.class)) {
            return clazz.cast(g.a(realm, (CityModel) obj, update, cache));
        }
        if (clazz.equals(CityRegion.class)) {
            return clazz.cast(q.a(realm, (CityRegion) obj, update, cache));
        }
        if (clazz.equals(CityEntry.class)) {
            return clazz.cast(e.a(realm, (CityEntry) obj, update, cache));
        }
        throw c(clazz);
    }

    /**
     * c() returns a constant true for this module.
     */
    @Override
    public boolean c() {
        return true;
    }
}
