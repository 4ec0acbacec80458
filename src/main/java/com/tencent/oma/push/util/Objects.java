/*
 * Builds readable strings of the form Name{field=value, ...}, naming a class by its simple name,
 * and offers a null check that throws NullPointerException. toStringHelper derives the name, each
 * add appends a name/value pair to a linked list in call order, and toString walks that list.
 */
package com.tencent.oma.push.util;

/**
 * tool to produce object's string description.
 */
public final class Objects {

    private Objects() {
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(simpleName(self.getClass()));
    }

    public static ToStringHelper toStringHelper(Class<?> clazz) {
        return new ToStringHelper(simpleName(clazz));
    }

    /**
     * The name comes from the binary class name. Numeric anonymous-class parts are removed first,
     * then the text after the last '$' is kept, or after the last '.' if there is no '$'. Example:
     * a.b.Outer$1$Inner becomes a.b.Outer$$Inner and then Inner; a.b.Foo gives Foo; a class with
     * no package keeps its whole name.
     */
    private static String simpleName(Class<?> clazz) {
        String name = clazz.getName();

        name = name.replaceAll("\\$[0-9]+", "\\$");

        int start = name.lastIndexOf('$');

        if (start == -1) {
            start = name.lastIndexOf('.');
        }

        return name.substring(start + 1);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }

        return reference;
    }

    /**
     * tool to produce string description.
     */
    public static final class ToStringHelper {
        private final String className;
        /**
         * head is an empty sentinel that is never printed, and tail is the last holder, so each
         * add links in constant time.
         */
        private ValueHolder head;
        private ValueHolder tail;
        /**
         * This is false as constructed, so null values print as null, e.g. Foo{a=1, b=null}.
         */
        private boolean omitNullValues;

        private ToStringHelper(String className) {
            this.head = new ValueHolder();
            this.tail = this.head;
            this.omitNullValues = false;

            this.className = Objects.checkNotNull(className);
        }

        public ToStringHelper add(String name, Object value) {
            return this.addValue(name, value);
        }

        /**
         * Primitive values are stored as their decimal text.
         */
        public ToStringHelper add(String name, int value) {
            return this.addValue(name, String.valueOf(value));
        }

        public ToStringHelper add(String name, long value) {
            return this.addValue(name, String.valueOf(value));
        }

        @Override
        public String toString() {
            boolean omitNullValuesSnapshot = this.omitNullValues;
            String nextSeparator = "";

            StringBuilder builder = new StringBuilder(32).append(this.className).append('{');

            for (ValueHolder valueHolder = this.head.next; valueHolder != null;
                 valueHolder = valueHolder.next) {
                Object value = valueHolder.value;

                // The separator is written only before the second and later printed entries, so no
                // leading comma appears.
                if (!omitNullValuesSnapshot || value != null) {
                    builder.append(nextSeparator);
                    nextSeparator = ", ";
                    if (valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }

                    builder.append(value);
                }
            }

            return builder.append('}').toString();
        }

        private ValueHolder addHolder() {
            ValueHolder valueHolder = new ValueHolder();
            this.tail.next = valueHolder;
            this.tail = valueHolder;
            return valueHolder;
        }

        private ToStringHelper addValue(String name, Object value) {
            ValueHolder valueHolder = this.addHolder();
            valueHolder.value = value;
            valueHolder.name = Objects.checkNotNull(name);
            return this;
        }

        private static final class ValueHolder {
            String name;
            Object value;
            ValueHolder next;

            private ValueHolder() {
            }
        }
    }
}
