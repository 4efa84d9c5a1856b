// Stand-in for the Firebase Realtime Database SDK (not served by any registry): converts the
// app's model objects to plain values and back by their bean properties (public getters and
// setters, public fields), the way the real SDK does.
package com.google.firebase.database.core;

import com.google.firebase.database.DatabaseException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    /** Model object to maps, lists, strings, numbers and booleans. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean) return o;
        // A Character becomes a one-letter String in this stub, unlike the Firebase SDK, which
        // throws and asks for Strings instead.
        if (o instanceof Character) return o.toString();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new DatabaseException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), convertToPlainJavaTypes(e.getValue()));
            }
            return out;
        }
        // Any Collection, a Set included, is written as a list in this stub, unlike the Firebase
        // SDK, which accepts only Lists and throws for other collections.
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) o) out.add(convertToPlainJavaTypes(item));
            return out;
        }
        if (o.getClass().isArray()) throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        Map<String, Object> out = new HashMap<>();
        // Property names here come only from getter and field names; the @PropertyName and
        // @Exclude annotations that the Firebase SDK honours are ignored in this stub.
        for (Method m : o.getClass().getMethods()) {
            String name = getterProperty(m);
            if (name == null) continue;
            try {
                out.put(name, convertToPlainJavaTypes(m.invoke(o)));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read " + name + " of " + o.getClass().getName());
            }
        }
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || out.containsKey(f.getName())) continue;
            try {
                out.put(f.getName(), convertToPlainJavaTypes(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read " + f.getName() + " of " + o.getClass().getName());
            }
        }
        return out;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class
                || m.getReturnType() == void.class) return null;
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) return decapitalize(n.substring(3));
        if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return s.substring(0, 1).toLowerCase(Locale.US) + s.substring(1);
    }

    /** Plain value (from a snapshot) to an instance of the given class. */
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> cls) {
        return (T) convert(value, cls);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw)) {
                if (!(value instanceof List)) throw mismatch(value, raw);
                List<Object> out = new ArrayList<>();
                for (Object item : (List<?>) value) out.add(convert(item, p.getActualTypeArguments()[0]));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) throw mismatch(value, raw);
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.put((String) e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return value;
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) return value;
        if (cls == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            if (!(value instanceof Number)) throw mismatch(value, cls);
            Number n = (Number) value;
            if (cls == Long.class || cls == long.class) return n.longValue();
            // A long outside the int range is silently truncated here, unlike the Firebase SDK,
            // which throws for a value out of the 32-bit range.
            if (cls == Integer.class || cls == int.class) return n.intValue();
            if (cls == Double.class || cls == double.class) return n.doubleValue();
            if (cls == Float.class || cls == float.class) return n.floatValue();
            // Short and byte targets are filled in this stub, unlike the Firebase SDK, which
            // refuses to deserialize to short or byte.
            if (cls == Short.class || cls == short.class) return n.shortValue();
            if (cls == Byte.class || cls == byte.class) return n.byteValue();
            throw mismatch(value, cls);
        }
        if (cls.isEnum()) {
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
            throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + value + "\"");
        }
        if (Map.class.isAssignableFrom(cls) || List.class.isAssignableFrom(cls)) {
            if (!cls.isInstance(value)) throw mismatch(value, cls);
            return value;
        }
        if (!(value instanceof Map)) throw mismatch(value, cls);
        return toBean((Map<?, ?>) value, cls);
    }

    private static Object toBean(Map<?, ?> values, Class<?> cls) {
        Object bean;
        try {
            java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + cls.getName()
                    + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped.");
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (!Modifier.isStatic(m.getModifiers()) && n.startsWith("set") && n.length() > 3 && m.getParameterCount() == 1) {
                setters.put(decapitalize(n.substring(3)), m);
            }
        }
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = (String) e.getKey();
            try {
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = publicField(cls, key);
                if (field != null) field.set(bean, convert(e.getValue(), field.getGenericType()));
                // Keys the class has no property for are skipped, as the real SDK does (it logs them).
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set " + key + " on " + cls.getName());
            }
        }
        return bean;
    }

    private static Field publicField(Class<?> cls, String name) {
        try {
            Field f = cls.getField(name);
            return Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) ? null : f;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static DatabaseException mismatch(Object value, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }
}
