/*
 * Stand-in for the support library's android.support.v4.app.Fragment, which Ion 2.2.1 names in
 * one overload (Ion.with(Fragment)) and which javac must see to pick Ion's other overloads. The
 * build has AndroidX only; nothing creates this class and the app never passes one to Ion.
 */
package android.support.v4.app;

public class Fragment {
}
