/*
 * Stand-in for ButterKnife's butterknife.ButterKnife. It runs the generated bindings already in
 * the tree, of both API generations: a <Target>_ViewBinding with a (target, View) constructor
 * (8.3+), else a <Target>_ViewBinder (8.0-8.2) given a Finder.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Walks the target's class and then its superclasses, stopping at platform or JDK classes. For
 * each class it tries a generated _ViewBinding constructor and then a _ViewBinder, and returns
 * Unbinder.EMPTY when none is found.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
    }

    /** The binding of the target's class or, failing that, of its nearest superclass that has one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(Object target, View view, Finder finder, Object source) {
        // This stub repeats the reflective lookup on every call, unlike ButterKnife, which caches
        // the binding constructor it finds for each class.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> binding = Class.forName(name + "_ViewBinding", true, loader);
                Constructor<?> constructor = binding.getConstructor(cls, View.class);
                return (Unbinder) constructor.newInstance(target, view);
            } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                // no 8.3+ binding for this class
            } catch (InvocationTargetException e) {
                throw unwrap(e);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
            try {
                Class<?> binder = Class.forName(name + "_ViewBinder", true, loader);
                ViewBinder viewBinder = (ViewBinder) binder.getDeclaredConstructor().newInstance();
                return viewBinder.bind(finder, target, source);
            } catch (ClassNotFoundException ignored) {
                // no 8.0-8.2 binder either: try the superclass
            } catch (InvocationTargetException e) {
                throw unwrap(e);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to create binding instance.", cause);
    }
}
