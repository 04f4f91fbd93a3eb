/*
 * Creates View instances from layout tag names by reflection, caching each resolved (Context,
 * AttributeSet) constructor under its tag name. createViewFromTag reads the real class for a
 * generic view tag from its class attribute, tries the android.widget., android.view. and
 * android.webkit. prefixes in that order for names without a dot, and loads dotted names as
 * written. Constructor arguments pass through one static array filled before and emptied after
 * each call, so calls must not overlap across threads.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;

import androidx.collection.ArrayMap;

public abstract class ViewInflater {
    /**
     * Reused for every instantiation; createViewFromTag fills it and clears it afterwards.
     */
    public static final Object[] constructorArgs = new Object[2];
    /**
     * Keyed by the bare tag name, so once View resolves as android.view.View, later lookups find
     * it even while the android.widget. prefix is being tried.
     */
    public static final Map constructorCache = new ArrayMap();
    public static final Class[] constructorSignature = {Context.class, AttributeSet.class};
    public static final String[] widgetPackagePrefixes = {
            "android.widget.", 
            "android.view.", 
            "android.webkit."
    };

    public ViewInflater() {
    }

    // 构造器按标签名缓存，prefix 不为空时拼在类名前面
    public static View createView(Context context, String name, String prefix) {
        Map map = constructorCache;
        Constructor constructor = (Constructor) map.get(name);
        try {
            if (constructor == null) {
                ClassLoader classLoader = context.getClassLoader();
                String className = prefix != null ? prefix + name : name;
                // asSubclass rejects classes that are not Views; any load, cast or lookup failure
                // jumps to the catch, and only a successful lookup is cached.
                constructor = classLoader.loadClass(className).asSubclass(View.class).getConstructor(constructorSignature);
                map.put(name, constructor);
            }
            constructor.setAccessible(true);
            // Reads the shared argument array, which createViewFromTag must already have filled
            // with the context and attributes.
            return (View) constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }

    public static View createViewFromTag(Context context, String tag, AttributeSet attrs) {
        String eln = tag;
        if (eln.equals("view")) {
            // The class name is read with no namespace; if it is absent, eln is null, indexOf then
            // throws, and the catch returns null while finally still clears the arguments.
            eln = attrs.getAttributeValue((String)null, "class");
        }

        try {
            constructorArgs[0] = context;
            constructorArgs[1] = attrs;
            // 46 is the character code for '.', so a name like TextView gets the prefixes, while a
            // dotted name such as my.pkg.CustomView is loaded as is.
            if (-1 == eln.indexOf(46)) {
                for(int i = 0; i < widgetPackagePrefixes.length; ++i) {
                    View view = createView(context, eln, widgetPackagePrefixes[i]);
                    if (view != null) {
                        return view;
                    }
                }

                // None of the three prefixes produced a view.
                return null;
            }
            return createView(context, eln, (String)null);
        } catch (Exception e) {
            return null;
        } finally {
            // Clearing in finally drops the context and attributes from the static array on every
            // path, so it does not keep them alive between calls.
            constructorArgs[0] = null;
            constructorArgs[1] = null;
        }
    }
}
